/*
 * Declares the callback a country picker uses to report the country the user picked.
 */
package net.bravalin.tv.guide.usa.plugin.CountryPicker;

import net.bravalin.tv.guide.usa.api.data.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
