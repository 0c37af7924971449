package util;

import java.util.List;

import javax.persistence.EntityManager;

import service.util.WSPersistenceEntityManager;

/**
 * Static access to the database for code outside the forms. Each call works on a short
 * EntityManager and transaction of its own.
 */
public class DBClient {

    /** Runs a JPQL query and returns its rows; a DELETE or UPDATE string is run as an update. */
    public static List getList(String jpql) {
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            String verb = jpql.trim().toUpperCase();
            if (verb.startsWith("DELETE") || verb.startsWith("UPDATE")) {
                em.getTransaction().begin();
                em.createQuery(jpql).executeUpdate();
                em.getTransaction().commit();
                return null;
            }
            return em.createQuery(jpql).getResultList();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /** The first row of a JPQL query, or null when it has none. */
    public static Object getFirstRecord(String jpql) {
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            List list = em.createQuery(jpql).setMaxResults(1).getResultList();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            em.close();
        }
    }

    /** Inserts or updates the bean and returns the saved bean. */
    public static Object persistBean(Object bean) {
        return DBUtil.getInstance().insertBean(bean, null);
    }

    /** The stored bean of that class whose key equals key, read afresh; null for a null key. */
    public static Object getCacheRecord(Class cls, Object key) {
        if (key == null) {
            return null;
        }
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            return em.find(cls, key);
        } finally {
            em.close();
        }
    }
}
