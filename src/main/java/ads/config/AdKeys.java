/*
 * Holds the config's key and network names as encoded strings that decode turns back into text
 * each time one is needed, as InterstitialManager does for the ad unit id, network and interval
 * keys. decode XORs each character with one of seven keys, picked by the character's index modulo
 * 7. Because XOR undoes itself, running decode on a plain string gives its encoded form.
 */
package ads.config;

// The config's JSON keys and network names, kept encoded like the package's other strings.
class AdKeys {
    static final String ADMOB = "r3PjH";
    static final String FACEBOOK = "u6^`H%dx";
    static final String OTHER = "|#U`X";
    static final String COUNT_PREFIX = "p8Hk^\u0015";
    static final String CONFIG = "p8ScC-";
    static final String ADUNIT_ID = "z3";
    static final String TITLE = "g>IiO";
    static final String START = "`#\\w^";
    static final String INTERVAL = "z9I`X<j\u007f";
    static final String NETWORK = "}2IrE8`";
    static final String EXIT = "v/Tq";

    static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles every seven characters: index 9 gives 9 % 7 = 2, so key 61.
            switch (index % 7) {
            case 0:
                key = 19;
                break;
            case 1:
                key = 87;
                break;
            case 2:
                key = 61;
                break;
            case 3:
                key = 5;
                break;
            case 4:
                key = 42;
                break;
            case 5:
                key = 74;
                break;
            default:
                key = 11;
                break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }
}
