/*
 * Stores one countdown entry as a Realm object and offers static helpers that read and write
 * entries of type 10. The queries filter on the type field and return live RealmResults, sorted by
 * creation time or by dataTime. saveImportanceMessage fills an unmanaged instance and inserts it
 * inside a write transaction on the caller's Realm. Public getters and setters go through the
 * realmGet$/realmSet$ pair, which on this class read and write the fields directly.
 */
package com.raldator.countdown.core.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.com_raldator_countdown_core_data_CountdownDataDBRealmProxyInterface;

public class CountdownDataDB extends RealmObject implements com_raldator_countdown_core_data_CountdownDataDBRealmProxyInterface {
    /**
     * Set to System.currentTimeMillis() on save. It is both the newest-first sort key and the
     * lookup key of getTheMomentImportanceDate, so two saves in the same millisecond share one
     * value.
     */
    public Long create_date;//创建时间
    public String name;//事件名称
    /**
     * Every query here filters on this field, and saveImportanceMessage always writes 10.
     */
    public int type;//类型

    public String time;//事件当天日期

    public boolean isLunar;//是否是农历

    public boolean isFestival;//是否使用节日

    public String festival;//节日类型

    /**
     * Not written by saveImportanceMessage, so rows created there keep it null.
     */
    public String timeRemind;

    public String timeLunar;//农历时间

    /**
     * Sort key of getAllImportanceDateReverse. The add form fills it with the epoch milliseconds
     * of the chosen date, parsed in GMT+8.
     */
    public long dataTime;//格林尼治时区时间戳

    /**
     * 查询日期
     */
    public static RealmResults<CountdownDataDB> getAllImportanceDate(Realm realm) {
        RealmQuery<CountdownDataDB> query = realm.where(CountdownDataDB.class);
        query.equalTo("type", 10);
        // Sorting happens after findAll, with the newest created entry first; an empty store gives
        // an empty list.
        return query.findAll().sort("create_date", Sort.DESCENDING);
    }

    /**
     * 查询日期反排序
     */
    public static RealmResults<CountdownDataDB> getAllImportanceDateReverse(Realm realm) {
        RealmQuery<CountdownDataDB> query = realm.where(CountdownDataDB.class);
        query.equalTo("type", 10);
        // Same filter, ordered by dataTime ascending, so the earliest event date comes first.
        return query.findAll().sort("dataTime", Sort.ASCENDING);
    }

    /**
     * 查找时间戳下的事件
     */
    public static CountdownDataDB getTheMomentImportanceDate(Realm realm, Long createDate) {
        RealmQuery<CountdownDataDB> query = realm.where(CountdownDataDB.class);
        query.equalTo("type", 10);
        query.equalTo("create_date", createDate);
        // first() throws when no type-10 row has this create_date, so callers should pass a value
        // read from an existing entry.
        return query.findAll().first();
    }

    /**
     * 判断某个type是有有数据
     */
    public static boolean isHave(Realm realm, int type) {
        RealmQuery<CountdownDataDB> query = realm.where(CountdownDataDB.class);
        query.equalTo("type", type);
        // Loads every matching row just to test whether the count is above zero.
        return query.findAll().size() > 0;
    }

    /**
     * 保存
     */
    public static void saveImportanceMessage(Realm realm, String name, String time, boolean isLunar, long dataTime, boolean isFestival, String festival, String timeLunar) {
        CountdownDataDB entry = new CountdownDataDB();
        // type has no public setter, hence the direct realmSet$ call.
        entry.realmSet$type(10);
        entry.setCreate_date(System.currentTimeMillis());
        entry.setName(name);
        entry.setTime(time);

        entry.setLunar(isLunar);

        entry.setDataTime(dataTime);
        // setFestival is overloaded: the boolean form sets isFestival here, and the String form
        // below sets festival.
        entry.setFestival(isFestival);

        entry.setFestival(festival);

        entry.setTimeLunar(timeLunar);
        // insert copies entry into the Realm and returns nothing, so entry itself stays unmanaged.
        // The transaction must begin on the thread that owns realm.
        realm.beginTransaction();
        realm.insert(entry);
        realm.commitTransaction();
    }

    public Long getCreate_date() {
        return realmGet$create_date();
    }

    public void setCreate_date(Long create_date) {
        realmSet$create_date(create_date);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    /**
     * Getter for isLunar; the matching setter is setLunar, not setIsLunar.
     */
    public boolean isLunar() {
        return realmGet$isLunar();
    }

    public void setLunar(boolean lunar) {
        realmSet$isLunar(lunar);
    }

    public String getTimeRemind() {
        return realmGet$timeRemind();
    }

    public void setTimeRemind(String timeRemind) {
        realmSet$timeRemind(timeRemind);
    }

    public String getTimeLunar() {
        return realmGet$timeLunar();
    }

    public void setTimeLunar(String timeLunar) {
        realmSet$timeLunar(timeLunar);
    }

    public long getDataTime() {
        return realmGet$dataTime();
    }

    public void setDataTime(long dataTime) {
        realmSet$dataTime(dataTime);
    }

    public boolean isFestival() {
        return realmGet$isFestival();
    }

    public String getFestival() {
        return realmGet$festival();
    }

    public void setFestival(boolean festival) {
        realmSet$isFestival(festival);
    }

    public void setFestival(String festival) {
        realmSet$festival(festival);
    }

    @Override
    public Long realmGet$create_date() {
        return create_date;
    }

    public void realmSet$create_date(Long create_date) {
        this.create_date = create_date;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public boolean realmGet$isLunar() {
        return isLunar;
    }

    public void realmSet$isLunar(boolean lunar) {
        isLunar = lunar;
    }

    @Override
    public String realmGet$timeRemind() {
        return timeRemind;
    }

    public void realmSet$timeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }

    @Override
    public String realmGet$timeLunar() {
        return timeLunar;
    }

    public void realmSet$timeLunar(String timeLunar) {
        this.timeLunar = timeLunar;
    }

    @Override
    public long realmGet$dataTime() {
        return dataTime;
    }

    public void realmSet$dataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    @Override
    public boolean realmGet$isFestival() {
        return isFestival;
    }

    public void realmSet$isFestival(boolean festival) {
        isFestival = festival;
    }

    @Override
    public String realmGet$festival() {
        return festival;
    }

    public void realmSet$festival(String festival) {
        this.festival = festival;
    }
}
