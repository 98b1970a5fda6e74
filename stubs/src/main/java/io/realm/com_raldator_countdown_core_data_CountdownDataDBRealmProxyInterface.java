/*
 * Stand-in for the Realm proxy interface of CountdownDataDB: the realmGet$
 * accessors through which the store reads its fields.
 */
package io.realm;

/**
 * Getters only; Realm's generated version also declares realmSet$ setters.
 */
public interface com_raldator_countdown_core_data_CountdownDataDBRealmProxyInterface {
    Long realmGet$create_date();

    String realmGet$name();

    int realmGet$type();

    String realmGet$time();

    boolean realmGet$isLunar();

    String realmGet$timeRemind();

    String realmGet$timeLunar();

    long realmGet$dataTime();

    boolean realmGet$isFestival();

    String realmGet$festival();
}
