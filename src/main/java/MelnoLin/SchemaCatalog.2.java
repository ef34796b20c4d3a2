package MelnoLin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

// Catalog of schema attributes and table rows, registered by upper-case schema name.
// Includes the table rows of the SnapchatAds schema.
public class SchemaCatalog {
    /** Registered schema attributes, keyed by upper-case schema name. */
    private static Hashtable<String, Hashtable<String, String>> SCHEMAS = new Hashtable<>();

    /** Registered table rows, keyed by upper-case schema name. */
    private static Hashtable<String, List<String[]>> TABLE_ROWS = new Hashtable<>();

    /** Table attributes. */
    private Hashtable<String, String> attributes = new Hashtable<>();

    /** Rows */
    private List<String[]> entries = new ArrayList<String[]>();

    /**
     * Instances are only made through forName, which always hands back a catalog and never null.
     */
    private SchemaCatalog() {
    }

    /**
     * Get the specified attribute from the catalog.
     *
     * @param name Name of the attribute to get.
     * @return String value or null
     */
    public String getAttribute(String name) {
        // A null or empty name returns null instead of throwing, which also makes hasAttribute
        // false for it.
        if (name == null || name.length() <= 0)
            return null;

        // Lookups are upper-cased, so stored keys only match if they are upper-case; "title" and
        // "TITLE" both find the key "TITLE".
        String name2 = name.toUpperCase();
        if (this.attributes.containsKey(name2))
            return this.attributes.get(name2);
        else
            return null;
    }

    /**
     * Get the entries from the catalog.
     *
     * @return String[] entries
     */
    public List<String[]> getEntries() {
        // This returns the live list held by the registry, not a copy, so adding or removing rows
        // here changes what every later caller sees for this schema.
        return this.entries;
    }

    /**
     * Check to see if the specified attribute is in the catalog.
     *
     * @param name Name of the attribute to check.
     * @return true if the attribute is in the catalog, otherwise, false.
     */
    public boolean hasAttribute(String name) {
        // A Hashtable cannot hold null values, so a null result here means only that the key is
        // absent.
        return getAttribute(name) != null;
    }

    /**
     * Get the list of all attributes from the catalog.
     *
     * @return String[]
     */
    public String[] getAttributeNames() {
        // Names come out in Hashtable enumeration order, which is unrelated to insertion order, so
        // callers must not rely on their order.
        Enumeration<String> e = this.attributes.keys();
        // The array is sized from the current count, so it matches the keys enumerated as long as
        // the table does not change during the loop.
        String[] names = new String[attributes.size()];
        int i = 0;
        while (e.hasMoreElements()) {
            names[i++] = e.nextElement();
        }
        return names;
    }

    /**
     * Get the default catalog.
     *
     * @return SchemaCatalog default object.
     * @throws CatalogException
     */
    public static SchemaCatalog getDefault() throws CatalogException {
        // The default is looked up like any other name, so it returns an empty catalog unless
        // "SNAPCHATADS" is registered in the attribute table.
        return forName("SnapchatAds");
    }

    /**
     * Check to see if the specified schema name is registered.
     *
     * @param name Name of the schema to check.
     * @return true if the schema is registered, otherwise, false.
     */
    public static boolean isRegistered(String name) {
        // Unlike getAttribute, a null name is not guarded here and throws NullPointerException.
        String name2 = name.toUpperCase();
        return SCHEMAS.containsKey(name2);
    }

    /**
     * Get the schema with the specified name.
     *
     * @param name Name of the schema to load.
     * @return SchemaCatalog for the specified name.
     * @throws CatalogException
     */
    public static SchemaCatalog forName(String name) throws CatalogException {
        // A null name throws NullPointerException. Any casing of a name maps to the same entry, so
        // "snapchatads" and "SnapchatAds" give the same catalog.
        String name2 = name.toUpperCase();
        SchemaCatalog catalog = new SchemaCatalog();
        // An unregistered name is not an error: the catalog keeps its empty attribute table and
        // empty entry list, so callers must use isRegistered to tell the two cases apart.
        if (SCHEMAS.containsKey(name2)) {
            // The registered tables are shared, not copied, so every catalog for the same schema
            // sees one attribute table and one row list, and a change made through one is visible
            // to all.
            catalog.attributes = SCHEMAS.get(name2);
            catalog.entries = TABLE_ROWS.get(name2);
        }
        return catalog;
    }

    private static void populateSnapchatAds() {
        List<String[]> rows = new ArrayList<String[]>();
        // The list is registered before it is filled; because the registry holds the same
        // reference, rows added afterwards are still visible under "SNAPCHATADS".
        TABLE_ROWS.put(("SnapchatAds").toUpperCase(), rows);

        addTableRows(rows);
    }

    /**
     * Each row starts with its kind, "TABLE" or "VIEW", followed by alternating key and value
     * strings, so every row has an odd length. Flags are the strings "true" or "false", and
     * entityRequestLimit is a number in string form, for example "15". Only TABLE rows here are
     * insertable, and only some of them are deletable.
     */
    private static void addTableRows(List<String[]> rows) {
        rows.add(new String[]{"TABLE", "title", "Accounts", "desc", "Lists all the ad accounts for the specified Organization.",
                "other:entityName", "adaccount", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "AccountStats", "desc", "Lists the spend metric for the specified Ad Account.",
                "other:retrievesStats", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "Ads", "desc", "Lists all ads within a specified ad account.",
                "other:entityName", "ad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "AdSquads", "desc", "Lists all ad squads within a specified ad account.",
                "other:entityName", "adsquad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "AdvancedDemographics", "desc", "Lists all Advanced Demographics targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "AudienceSegments", "desc", "Lists all Snap Audience Match segments within a specified ad account.",
                "other:entityName", "segment", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"TABLE", "title", "BillingCenters", "desc", "Lists all the billing centers for the specified Organization.",
                "other:entityName", "billingcenter", "other:entityRequestLimit", "30",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "Campaigns", "desc", "Lists all campaigns within a specified ad account.",
                "other:entityName", "campaign", "other:entityRequestLimit", "30",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "Creatives", "desc", "Retrieves all creatives associated with an ad account",
                "other:entityName", "creative",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DemographicsAgeGroups", "desc", "Lists all age group targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DemographicsGender", "desc", "Lists all gender targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DemographicsLanguages", "desc", "Lists all language targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DeviceCarriers", "desc", "Lists all device carrier targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DeviceConnectionTypes", "desc", "Lists all device connection type targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DeviceMakes", "desc", "Lists all device make targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DeviceOSTypes", "desc", "Lists all device OS type targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "DeviceOSVersions", "desc", "Lists all device OS version targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "FundingSources", "desc", "Lists all funding sources for the specified Organization.",
                "other:entityName", "fundingsource",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "GeolocationCountries", "desc", "Lists all country targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "GeolocationMetros", "desc", "Lists all metro/dma targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "GeolocationRegions", "desc", "Lists all region/state targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "GeolocationZipCodes", "desc", "Lists all of zipcode targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "Invoices", "desc", "Lists all invoices for a given Ad Account.",
                "other:entityName", "invoice",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "LocationCategories", "desc", "Lists all location categories.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"TABLE", "title", "Members", "desc", "Lists all members for a specific organization.",
                "other:entityName", "member", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        rows.add(new String[]{"VIEW", "title", "NielsenInterests", "desc", "Lists all Nielsen Interests targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "Organizations", "desc", "Lists all the organizations where the authenticated user has access.",
                "other:entityName", "organization",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "PlacedVisitationSegmentsInterests", "desc", "Lists all interest targeting based on Placed Visitation Segments.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "SnapLifeStyleCategoriesInterests", "desc", "Lists all Snap Lifestyle Categories targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "StatsInternal", "desc", "This script contains all the common columns for the tables which retrieve stats.",
                "other:retrievesStats", "true", "other:isinternal", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        rows.add(new String[]{"VIEW", "title", "TargetingOptionsInternal", "desc", "Lists all targeting options.",
                "other:isinternal", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    }
}
