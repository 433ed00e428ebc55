// GPU stand-in: a GL20 with no GPU behind it. Shader compile and program link status answer 1,
// every new handle is 1, every other call answers 0 or does nothing.
package com.talraria.stubs;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class StubGL20 {
	private StubGL20() {
	}

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					// Every query gets 1, not only compile or link status, unlike a real GL.
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						((IntBuffer) args[2]).put(0, 1);
						return null;
					}
					if (name.equals("glGenTexture") || name.equals("glGenBuffer") || name.equals("glCreateShader")
							|| name.equals("glCreateProgram") || name.equals("glGenFramebuffer")
							|| name.equals("glGenRenderbuffer")) {
						return 1;
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return 0;
					if (type == boolean.class) return false;
					if (type == float.class) return 0f;
					if (type == String.class) return "";
					return null;
				});
	}
}
