package util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.metamodel.IdentifiableType;

import service.util.AbstractIBean;
import service.util.WSPersistenceEntityManager;

/**
 * Saves beans on a short EntityManager and transaction of its own, apart from any other save
 * that is under way, so entity callbacks can call it.
 */
public class DBUtil {

    private static final DBUtil instance = new DBUtil();

    public static DBUtil getInstance() {
        return instance;
    }

    /**
     * Inserts or updates the bean and returns the saved bean. A null Integer key is first given
     * the next free value. The second argument is not used.
     */
    public Object insertBean(Object bean, Object unused) {
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            em.getTransaction().begin();
            assignKey(em, bean);
            Object saved = em.merge(bean);
            em.getTransaction().commit();
            return saved;
        } catch (RuntimeException e) {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            throw e;
        } finally {
            em.close();
        }
    }

    /** Sets the next free value on a bean whose Integer key is null. */
    public void assignKey(EntityManager em, Object bean) {
        assignKey(em, bean, Collections.emptyList());
    }

    /**
     * Sets the next free value on a bean whose Integer key is null, above every key in the rows
     * not yet saved too.
     */
    public void assignKey(EntityManager em, Object bean, List rows) {
        Field field = keyField(bean);
        try {
            if (field.getType() == Integer.class && field.get(bean) == null) {
                int key = nextKey(em, bean.getClass());
                for (Object row : rows) {
                    Object rowKey = getKey(row);
                    if (rowKey instanceof Integer && (Integer) rowKey >= key) {
                        key = (Integer) rowKey + 1;
                    }
                }
                field.set(bean, key);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One more than the highest key stored for the entity's whole hierarchy. The query flushes
     * none of the entity manager's unsaved edits.
     */
    public Integer nextKey(EntityManager em, Class cls) {
        IdentifiableType type = em.getMetamodel().entity(cls);
        while (type.getSupertype() != null) {
            type = type.getSupertype();
        }
        String root = ((javax.persistence.metamodel.EntityType) type).getName();
        String key = ((AbstractIBean) newInstance(cls))._Key();
        Number max = (Number) em.createQuery("SELECT MAX(a." + key + ") FROM " + root + " a")
                .setFlushMode(FlushModeType.COMMIT).getSingleResult();
        return max == null ? 1 : max.intValue() + 1;
    }

    public static Field keyField(Object bean) {
        String name = ((AbstractIBean) bean)._Key();
        for (Class c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No key field " + name + " in " + bean.getClass());
    }

    public static Object getKey(Object bean) {
        try {
            return keyField(bean).get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
