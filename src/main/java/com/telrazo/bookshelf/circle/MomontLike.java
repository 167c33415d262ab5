/*
 * Holds two values: addHeat as text, which is null until set, and addcoin as an int that starts at
 * 0.
 */
package com.telrazo.bookshelf.circle;

public class MomontLike {
    private String addHeat;
    private int addcoin;

    public int getAddcoin() {
        return addcoin;
    }

    public void setAddcoin(int addcoin) {
        this.addcoin = addcoin;
    }

    public String getAddHeat() {
        return addHeat;
    }

    public void setAddHeat(String addHeat) {
        this.addHeat = addHeat;
    }
}
