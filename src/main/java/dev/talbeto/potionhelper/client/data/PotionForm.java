/*
 * Lists the three bottle kinds a recipe can produce. Each carries a capitalized label for
 * subtitles and a lowercase token used in recipe search terms.
 */
package dev.talbeto.potionhelper.client.data;

public enum PotionForm {
    DRINK("Drink", "potion"),
    SPLASH("Splash", "splash"),
    LINGERING("Lingering", "lingering");

    private final String displayName;
    private final String searchName;

    PotionForm(String displayName, String searchName) {
        this.displayName = displayName;
        this.searchName = searchName;
    }

    public String displayName() {
        return displayName;
    }

    public String searchName() {
        return searchName;
    }
}
