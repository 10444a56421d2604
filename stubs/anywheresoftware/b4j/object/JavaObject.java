// Stand-in for a B4A library (not the real one): reaches any Java object or class through
// reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity, or the application when none is shown. */
	public JavaObject InitializeContext(BA ba) {
		BA p = ba.processBA == null ? ba : ba.processBA;
		BA a = ba.activity != null ? ba : p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
		setObject(a != null && a.activity != null ? a.activity : BA.applicationContext);
		return this;
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	/** Runs the method on the object, or the static method when it holds a class. */
	public Object RunMethod(String name, Object[] params) throws Exception {
		if (params == null)
			params = new Object[0];
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == params.length && fits(m.getParameterTypes(), params))
				return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	private static boolean fits(Class<?>[] types, Object[] params) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (params[i] == null)
				continue;
			if (t.isPrimitive())
				t = t == int.class ? Integer.class : t == boolean.class ? Boolean.class : t == long.class ? Long.class : t == float.class ? Float.class : t == double.class ? Double.class : t;
			if (!t.isInstance(params[i]))
				return false;
		}
		return true;
	}
}
