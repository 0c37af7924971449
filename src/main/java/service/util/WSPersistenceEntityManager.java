package service.util;

import constants.Constants;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Opens the persistence unit named by Constants against the accounting service's database: the
 * embedded file with IS_LOCAL, else the H2 server at host and port that stands in for the
 * service. Hands out one shared EntityManager whose transaction is always open.
 */
public class WSPersistenceEntityManager {

    private static EntityManagerFactory factory;
    private static EntityManager instance;

    public static synchronized EntityManagerFactory getFactory() {
        if (factory == null) {
            Map<String, String> props = new HashMap<String, String>();
            props.put("javax.persistence.jdbc.url", Constants.IS_LOCAL
                    ? "jdbc:h2:./data/" + Constants.serviceName
                    : "jdbc:h2:tcp://" + Constants.host + ":" + Constants.port + "/./" + Constants.serviceName);
            factory = Persistence.createEntityManagerFactory(Constants.PERSISTENCE_UNIT, props);
        }
        return factory;
    }

    public static synchronized EntityManager getInstance() {
        if (instance == null) {
            instance = getFactory().createEntityManager();
            instance.getTransaction().begin();
        }
        return instance;
    }
}
