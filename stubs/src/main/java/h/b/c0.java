/*
 * Stand-in for the Realm proxy interface of CountdownDataDB (obfuscated h.b.c0): the realmGet$
 * accessors through which the store reads its fields.
 */
package h.b;

public interface c0 {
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
