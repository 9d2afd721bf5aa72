/*
 * Read-only pair of a name and a text value. The int constructor stores the number as decimal
 * text, so 42 becomes "42".
 */
package sunrise.akbar.birbal.gujarati.model;

public class NameValuePair {
    private String name;
    private String value;

    public NameValuePair (String name, int valueInt) {
        this.name = name;
        this.value = String.valueOf(valueInt);
    }
    public NameValuePair (String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName () {
        return name;
    }

    public String getValue () {
        return value;
    }
}
