// Stand-in for a B4A library (not the real one): calls methods by name through Java reflection.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			t[i] = Class.forName(names[i]);
		return t;
	}

	/** Runs Target's method with the given parameter types. */
	public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types(types));
		return m.invoke(Target, params);
	}

	/** Runs a static method of the named class with the given parameter types. */
	public Object RunStaticMethod(String className, String method, Object[] params, String[] types) throws Exception {
		Method m = Class.forName(className).getDeclaredMethod(method, types(types));
		m.setAccessible(true);
		return m.invoke(null, params);
	}
}
