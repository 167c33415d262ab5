/*
 * Holds one boolean from the JSON key switch, a Java keyword, so Gson binds it to the field
 * switchs.
 */
package com.telrazo.bookshelf.bean;

import com.google.gson.annotations.SerializedName;

public class Switch {

@SerializedName("switch")
private boolean switchs;

public boolean isSwitchs() {
    return switchs;
}

public void setSwitchs(boolean switchs) {
    this.switchs = switchs;
    }
}
