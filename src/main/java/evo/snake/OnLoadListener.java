/*
 * Callback that SnakeEvo calls after create has built its fonts and first screen.
 */
package evo.snake;

public interface OnLoadListener {

    void onLoad();

}
