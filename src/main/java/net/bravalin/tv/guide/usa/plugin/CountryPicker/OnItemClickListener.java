/*
 * Declares the callback a country list row uses to pass its clicked country.
 */
package net.bravalin.tv.guide.usa.plugin.CountryPicker;

import net.bravalin.tv.guide.usa.api.data.Country;

public interface OnItemClickListener {
    void onItemClicked(Country country);
}
