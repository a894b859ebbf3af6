/*
 * A Realm-stored player record holding a name and counts of "have" and "never" answers. The
 * no-argument constructor gives a fresh id and zero counts but leaves the name null, while the
 * four-argument constructor and setValues overwrite every field at once.
 */
package com.fentarel.james.neverhaveieverkids.data;

import io.realm.RealmObject;

public class Player extends RealmObject
{
    long id;
    String name;
    int numberAnsweredHave;
    int numberAnsweredNever;


    /**
     * Realm needs a public no-argument constructor, and this one also fills in the default id and
     * counts.
     */
    public Player()
    {
        setDefaultPlayer();
    }

    public Player(long id, String name, int numberAnsweredHave, int numberAnsweredNever)
    {
        this.id = id;
        this.name = name;
        this.numberAnsweredHave = numberAnsweredHave;
        this.numberAnsweredNever = numberAnsweredNever;
    }

    private void setDefaultPlayer()
    {
        this.id = setTimeStampId();
        this.numberAnsweredHave = 0;
        this.numberAnsweredNever = 0;
    }

    public void setValues(long id, String name, int numberAnsweredHave, int numberAnsweredNever)
    {
        this.id = id;
        this.name = name;
        this.numberAnsweredHave = numberAnsweredHave;
        this.numberAnsweredNever = numberAnsweredNever;
    }

    /**
     * Seconds since the epoch, not milliseconds: 1,700,000,000,999 ms becomes 1,700,000,000, so
     * players created within the same second get the same id.
     */
    private long setTimeStampId()
    {
        return System.currentTimeMillis() / 1000;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getNumberAnsweredHave()
    {
        return numberAnsweredHave;
    }

    public void setNumberAnsweredHave(int numberAnsweredHave)
    {
        this.numberAnsweredHave = numberAnsweredHave;
    }

    public int getNumberAnsweredNever()
    {
        return numberAnsweredNever;
    }

    public void setNumberAnsweredNever(int numberAnsweredNever)
    {
        this.numberAnsweredNever = numberAnsweredNever;
    }
}
