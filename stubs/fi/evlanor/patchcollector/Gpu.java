// Stand-in for the phone's GPU: libGDX's GL20 and Android's GL10 in one proxy that draws nothing.
// Shaders compile and link, glGen and glCreate calls hand out fresh names, every other call does
// nothing and answers zero or an empty text.
package fi.evlanor.patchcollector;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class Gpu {
    private static int names;

    static final Object GL = Proxy.newProxyInstance(Gpu.class.getClassLoader(),
            new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                } else if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                    if (type == int.class) return ++names;
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ++names);
                }
                if (type == int.class) return 0;
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                if (type == long.class) return 0L;
                if (type == String.class) return "";
                return null;
            });

    private Gpu() {
    }
}
