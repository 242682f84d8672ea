package evo.snake.game;

//Class for score calculation
public class Score {
	private int score = 0; //Score
	private int apples = 0; //Apples eated
	private int mushrooms = 0; //Mushrooms eated
	/**
	 * Holds the last event, "apple" or "mushroom", and stays empty until the first one.
	 */
	public String changed = ""; //Flag to inform score state
	
	public void Score() { 
	}
	
	public int getScore() { //Return current score
		return this.score;
	}
	
	/**
	 * This also sets changed to "apple". Engine calls addMushroom afterwards, so a mushroom ends
	 * with "mushroom".
	 */
	public void addScore(int iScore) { //Increase score by provided number
		this.score = this.score + iScore;
		changed = "apple";
	}
	
	public void addApple() {
		changed = "apple";
		this.apples++;
	}
	
	public void addMushroom() {
		changed = "mushroom";
		this.mushrooms++;
	}
	
	public void fakeAdd() { //Flags an apple change without adding score
		changed = "apple";
	}
	
	public int getApples() {
		return this.apples;
	}
	
	public int getMushrooms() {
		return this.mushrooms;
	}
}
