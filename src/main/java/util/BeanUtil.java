package util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Copies bean properties between beans of different classes.
 */
public class BeanUtil {

    /**
     * Copies every readable property of source onto the writable property of target with the same
     * name and a type that takes the value; other properties are left alone.
     */
    public static void copyBean(Object source, Object target) {
        try {
            for (PropertyDescriptor to : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
                Method write = to.getWriteMethod();
                if (write == null) {
                    continue;
                }
                for (PropertyDescriptor from : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
                    Method read = from.getReadMethod();
                    if (read != null && from.getName().equals(to.getName())
                            && wrap(to.getPropertyType()).isAssignableFrom(wrap(from.getPropertyType()))) {
                        Object value = read.invoke(source);
                        if (value != null || !to.getPropertyType().isPrimitive()) {
                            write.invoke(target, value);
                        }
                    }
                }
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class wrap(Class type) {
        return MethodType.methodType(type).wrap().returnType();
    }
}
