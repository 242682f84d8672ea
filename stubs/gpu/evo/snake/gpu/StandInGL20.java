package evo.snake.gpu;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for the GPU: a GL20 that draws nothing. It hands out non-zero handles, reports every
 * shader compiled and every program linked, and lists no active uniforms or attributes. A run that
 * plays the GPU's part sets Gdx.gl and Gdx.gl20 to it before the game's create().
 */
public final class StandInGL20 {

    private StandInGL20() {
    }

    public static GL20 create() {
        final int[] handles = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                        int pname = (Integer) args[1];
                        boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                    }
                    if (type == int.class) return ++handles[0];
                    if (type == boolean.class) return true;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
