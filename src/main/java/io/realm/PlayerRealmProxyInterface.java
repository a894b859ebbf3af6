/*
 * Getter and setter pairs for a player's numeric id, name, and counts of "have" and "never"
 * answers, using realmGet$/realmSet$ prefixes.
 */
package io.realm;

public interface PlayerRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$numberAnsweredHave();
    public void realmSet$numberAnsweredHave(int value);
    public int realmGet$numberAnsweredNever();
    public void realmSet$numberAnsweredNever(int value);
}
