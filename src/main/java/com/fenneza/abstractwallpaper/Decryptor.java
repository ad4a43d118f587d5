// Stand-in for the app's decoder of assets/array.json: it returns the data unchanged, since this
// build's array.json holds a plain URL template (of the image server stand-in) and no key is known.
package com.fenneza.abstractwallpaper;

class Decryptor {
    /**
     * The key is ignored and data comes back as given, so null data gives null.
     */
    static String decrypt(String key, String data) {
        return data;
    }
}
