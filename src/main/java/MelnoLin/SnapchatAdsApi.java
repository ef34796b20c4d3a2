/*
 * Builds the pieces used to talk to the ads REST API: JSON requests carrying a bearer token and
 * error-field paths, URL templates for each view and operation, and the JSON paths a response is
 * read from. buildPathsFor produces the list of repeat-element paths for a view, and buildFieldMap
 * or buildStatsFieldMap pair those paths with selected columns, keyed as "path/internalName" and
 * valued with the lowercase column name. pluralize and getRootPath turn an entity name into the
 * collection element name used in those paths. All members are static and keep no state between
 * calls.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;

public class SnapchatAdsApi {

    /**
     * Assembles the request in a fixed order: error paths first, then the auth header. The auth
     * step throws if no token is configured, so no request is returned without one. The
     * representation view and JSON content type are set last.
     */
    public static JsonRequest newJsonRequest(ConnectionInfo connection, String repView) throws ApiException {
        JsonRequest jro = RequestUtil
                .createRequest(connection);
        jro.setErrorPaths(getErrorPaths());
        applyAuthHeaders(connection, jro);
        jro.setRepView(repView);
        jro.setContentType("application/json");
        return jro;
    }

    /**
     * Wraps the request from newJsonRequest in a MappedRequest for the given entity mapping and
     * routes its callbacks through a new CallbackHandler.
     */
    public static MappedRequest newMappedRequest(ConnectionInfo connection, String repView, EntityMapping entity, RequestCallbacks callbacks) throws ApiException {
        JsonRequest jro1 = newJsonRequest(connection, repView);
        MappedRequest jro2 = new MappedRequest(jro1, entity);
        jro2.setCallbackHandler(new CallbackHandler(callbacks));
        return jro2;
    }

    /**
     * Maps each selected column of kind 3 to the last entry of rootVars, leaving other kinds out.
     * The key uses the column's other:internalname attribute, or its lowercased name when that is
     * empty. For rootVars ending in "/json/campaigns/campaign" and a column Name with no internal
     * name, the entry is "/json/campaigns/campaign/name" mapped to "name". A later column with the
     * same key replaces an earlier one.
     */
    static Hashtable buildFieldMap(FieldSelection selection, ArrayList<String> rootVars) throws ApiException {
        Hashtable wbFieldPaths = new Hashtable();
        String internalName;

        for (int i = 0; i < selection.getCount(); i++) {
            String wbName = selection.getName(i).toLowerCase();
            internalName = StringUtil.defaultIfEmpty(selection.getAttribute(i, "other:internalname"), wbName);
            if (selection.getKind(i) == 3) {
                wbFieldPaths.put(rootVars.get(rootVars.size() - 1) + "/" + internalName, wbName);
            }
        }

        return wbFieldPaths;
    }

    /**
     * Maps columns to JSON paths in one of three ways, for stats views, for audience insights and
     * for all other views, then adds a paging key for every root path.
     */
    static Hashtable buildStatsFieldMap(ColumnSelection selection, ArrayList<String> rootVars, ViewDefinition table, Granularity granularity) throws ApiException {
        Hashtable fieldPathMap = new Hashtable();
        ArrayList<String> allowedVars;

        for (int i = 0; i < selection.getCount(); i++) {
            String wbName = selection.getName(i).toLowerCase();
            String internalName = StringUtil.defaultIfEmpty(selection.getAttribute(i, "other:internalname"), wbName);

            // For stats views a column goes under every root path ending with its
            // other:repeatElementEndsWith suffix, which defaults to "stats". With TOTAL
            // granularity and no breakdown, buildPathsFor gives "/json", ".../total_stat",
            // ".../total_stat/stats" and ".../total_stat/dimension_stats". Only the last two end
            // with "stats", so each column gets two keys.
            if (table != null && StringUtil.toBoolean(table.getAttribute("other:retrievesStats"), false)) {
                allowedVars = new ArrayList<String>();
                allowedVars.add(StringUtil.defaultIfEmpty(selection.getAttribute(i, "other:repeatElementEndsWith"), "stats"));
                // Interval start and end times under TOTAL granularity also go under paths ending
                // with the entity name, such as ".../breakdown_stats/ad" when the entity is "ad".
                if ((StringUtil.equalsIgnoreCase(wbName, "IntervalStartTime") || StringUtil.equalsIgnoreCase(wbName, "IntervalEndTime")) && !StringUtil.isNullOrEmpty(table.getAttribute("other:entityName"))
                        && granularity == Granularity.TOTAL) {
                    allowedVars.add(table.getAttribute("other:entityName"));
                }

                // A root path matching both suffixes is put twice with the same key and value, so
                // the table still holds it once.
                for (String rootVar : rootVars) {
                    for (String allowedVar : allowedVars) {
                        if (rootVar.endsWith(allowedVar)) {
                            fieldPathMap.put(rootVar + "/" + internalName, wbName);
                        }
                    }
                }
            } else if (StringUtil.equalsIgnoreCase(table.getName(), "AudienceInsights")) {
                // Audience insights use the suffix "insight" by default, which matches the deepest
                // path buildPathsFor adds for that view.
                String allowedVar = StringUtil.defaultIfEmpty(selection.getAttribute(i, "other:repeatElementEndsWith"), "insight");
                for (String rootVar : rootVars) {
                    if (rootVar.endsWith(allowedVar)) {
                        fieldPathMap.put(rootVar + "/" + internalName, wbName);
                    }
                }
            } else {
                // Any other view maps each column to the last root path only, as buildFieldMap
                // does.
                fieldPathMap.put(rootVars.get(rootVars.size() - 1) + "/" + internalName, wbName);
            }
        }

        // Each root path gets "<path>/paging/next_link" mapped to "rows@next". Because this runs
        // after the columns are added, it replaces any column entry with the same key.
        for (String rootVar : rootVars) {
            fieldPathMap.put(rootVar + "/" + "paging/next_link", "rows@next");
        }

        return fieldPathMap;
    }

    /**
     * The API's address; the system property snapchatads.baseurl overrides it (a stand-in on this
     * machine, for instance).
     */
    public static String getBaseUrl() throws ApiException {
        String url = System.getProperty("snapchatads.baseurl");
        // A missing or empty property falls back to the built-in address.
        if (StringUtil.isNullOrEmpty(url)) {
            return "https://adsapi.snapchat.com/v1";
        }
        // Removes one trailing slash, so "x/" becomes "x"; every endpoint template from
        // getEndpoints starts with "/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The URL templates of the view and operation from getEndpoints, for Digest.buildPath to fill
     * in from the criteria (the first whose {placeholders} all have values); a view with none for
     * the operation is an error.
     */
    public static String[] getPathParams(String view, OperationType operation) throws ApiException {
        String[] endpoints = getEndpoints(view, operation);
        // getEndpoints returns an empty array both for an unknown view and for an operation the
        // view lacks, so this one message covers both cases.
        if (endpoints.length == 0) {
            throw new ApiException("The table " + view + " does not support " + operation + ".");
        }
        return endpoints;
    }

    /**
     * Reads the OAuthAccessToken connection property. A non-empty token is sent as "Bearer
     * <token>" with the auth scheme set to NONE, and a missing or empty one raises a configuration
     * error.
     */
    public static void applyAuthHeaders(ConnectionInfo connection, JsonRequest jro) throws ApiException {
        String accessToken = connection.getProperty("OAuthAccessToken");
        if (!StringUtil.isNullOrEmpty(accessToken)) {
            jro.setAuthScheme("NONE");
            jro.setAuthorization("Bearer " + accessToken);
        } else {
            throw ErrorFactory.configurationError("You must provide the OAuth access token. Refer to the help documentation to obtain the access token.");
        }
    }

    /**
     * Returns a new table on each call with two keys. Each key lists a top-level path and a
     * wildcard path for errors reported per sub-request under /json.
     */
    public static Hashtable<String, String[]> getErrorPaths() {
        Hashtable errorPaths = new Hashtable();
        errorPaths.put("errormessagepath", new String[]{"/json/debug_message", "/json/*/sub_request_error_reason"});
        errorPaths.put("errorcodepath", new String[]{"/json/error_code", "/json/*/sub_request_status"});
        return errorPaths;
    }

    /**
     * Matches the view name case-insensitively and returns URL templates for the operation, or an
     * empty array when the view is unknown or the operation has no entry. Where a single item can
     * be fetched, the SELECT list ends with its {id} template. Only Members, Campaigns and
     * AudienceSegments have DELETE, and INSERT and UPDATE always share the collection template.
     */
    public static String[] getEndpoints(String selectRequestViewID, OperationType operation) {
        String[] endpoints = new String[0];

        if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Organizations")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/me/organizations"
                    , "/organizations/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "FundingSources")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/organizations/{organizationid}/fundingsources"
                    , "/fundingsources/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "BillingCenters")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/organizations/{organizationid}/billingcenters"
                    , "/billingcenters/{id}"};
            } else if (operation == OperationType.INSERT || operation == OperationType.UPDATE) {
                // This template has no {id}, so an update takes the same path as an insert.
                endpoints = new String[]{"/organizations/{organizationid}/billingcenters"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Accounts")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/organizations/{organizationid}/adaccounts"
                    , "/adaccounts/{id}"};
            } else if (operation == OperationType.INSERT || operation == OperationType.UPDATE) {
                endpoints = new String[]{"/organizations/{organizationid}/adaccounts"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Invoices")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/invoices"
                    , "/adaccounts/{accountid}/invoices/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Members")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/organizations/{organizationid}/members"
                    , "/members/{id}"};
            } else if (operation == OperationType.INSERT || operation == OperationType.UPDATE) {
                endpoints = new String[]{"/organizations/{organizationid}/members"};
            } else if (operation == OperationType.DELETE) {
                endpoints = new String[]{"/members/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Campaigns")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/campaigns"
                    , "/campaigns/{id}"};
            } else if (operation == OperationType.INSERT || operation == OperationType.UPDATE) {
                endpoints = new String[]{"/adaccounts/{accountid}/campaigns"};
            } else if (operation == OperationType.DELETE) {
                endpoints = new String[]{"/campaigns/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Creatives")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/creatives"
                    , "/creatives/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AdSquads")) {
            if (operation == OperationType.SELECT) {
                // Three templates: per account, per campaign, or by id.
                endpoints = new String[]{"/adaccounts/{accountid}/adsquads"
                    , "/campaigns/{campaignid}/adsquads"
                    , "/adsquads/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "Ads")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/ads"
                    , "/adsquads/{adsquadid}/ads"
                    , "/ads/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AudienceSegments")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/segments"
                    , "/segments/{id}"};
            } else if (operation == OperationType.INSERT || operation == OperationType.UPDATE) {
                endpoints = new String[]{"/adaccounts/{accountid}/segments"};
            } else if (operation == OperationType.DELETE) {
                endpoints = new String[]{"/segments/{id}"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AccountStats")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/stats"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "CampaignStats")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/stats"
                    , "/campaigns/{campaignid}/stats"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AdSquadStats")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/campaigns/{campaignid}/stats"
                    , "/adsquads/{adsquadid}/stats"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AdStats")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/campaigns/{campaignid}/stats"
                    , "/ads/{adid}/stats"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AudienceInsights")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/adaccounts/{accountid}/targeting_insights"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DemographicsAgeGroups")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/demographics/age_group"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DemographicsGender")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/demographics/gender"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DemographicsLanguages")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/demographics/languages"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "AdvancedDemographics")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/demographics/advanced_demographics"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DeviceConnectionTypes")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/device/connection_type"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DeviceOSTypes")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/device/os_type"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DeviceOSVersions")) {
            if (operation == OperationType.SELECT) {
                // Needs a {deviceostype} value, unlike the other device lookups.
                endpoints = new String[]{"/targeting/device/{deviceostype}/os_version"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DeviceCarriers")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/device/carrier"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "DeviceMakes")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/device/marketing_name"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "GeolocationCountries")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/geo/country"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "GeolocationRegions")) {
            if (operation == OperationType.SELECT) {
                // Regions, metros and postal codes all require a {countrycode}.
                endpoints = new String[]{"/targeting/geo/{countrycode}/region"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "GeolocationMetros")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/geo/{countrycode}/metro"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "GeolocationZipCodes")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/geo/{countrycode}/postal_code"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "SnapLifeStyleCategoriesInterests")) {
            if (operation == OperationType.SELECT) {
                // Lifestyle categories are listed either globally or for one {countrycode}.
                endpoints = new String[]{"/targeting/interests/scls"
                    , "/targeting/interests/{countrycode}/scls"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "NielsenInterests")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/interests/nln"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "PlacedVisitationSegmentsInterests")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/interests/plc"};
            }
        } else if (StringUtil.equalsIgnoreCase(selectRequestViewID, "LocationCategories")) {
            if (operation == OperationType.SELECT) {
                endpoints = new String[]{"/targeting/location/categories_loi"};
            }
        }

        return endpoints;
    }

    public static ArrayList<String> buildPaths(ViewDefinition renderedView) throws ApiException {
        // Passes a null query context; buildPathsFor reads the context only for views flagged
        // other:retrievesStats.
        return buildPathsFor(renderedView, null);
    }

    /**
     * Returns repeat-element JSON paths for the view, always starting with "/json". Stats views
     * get paths built from the Granularity and BreakDownMetricsByPosition options, and
     * targeting-option views get one wildcard path. Views with an entity name get the collection
     * and its element, AudienceInsights gets its category paths, and any other view gets only
     * "/json".
     */
    public static ArrayList<String> buildPathsFor(ViewDefinition renderedView, QueryContext cr) throws ApiException {
        ArrayList<String> pathsList = new ArrayList<String>();
        pathsList.add("/json");
        String granularityStr;
        String entityName;

        if (StringUtil.toBoolean(renderedView.getAttribute("other:retrievesStats"), false)) {
            SelectStatement selectRequest;
            // Without a command, the select is null and is passed as null to
            // RequestUtil.getOption.
            if (cr.getCommand() != null) {
                selectRequest = cr.getCommand().getSelect();
            } else {
                selectRequest = null;
            }

            String metricsByPositionStr = RequestUtil.getOption((QueryElement) selectRequest, "BreakDownMetricsByPosition"); 
            // Any non-empty option value turns on position breakdown, including text such as
            // "false".
            boolean metricsByPositionFlag = !StringUtil.isNullOrEmpty(metricsByPositionStr); 
            granularityStr = RequestUtil.getOption((QueryElement) selectRequest, "Granularity"); 
            // A missing or unrecognised granularity becomes NONE and, like DAY and HOUR, selects
            // the timeseries paths.
            Granularity granularityVal = parseGranularity(granularityStr);

            String basePath;
            String listVariant;

            // listVariant adds an extra "timeseries/" level only for timeseries results.
            if (granularityVal == Granularity.LIFETIME) {
                basePath = "lifetime";
                listVariant = "";
            } else if (granularityVal == Granularity.TOTAL) {
                basePath = "total";
                listVariant = "";
            } else {
                basePath = "timeseries";
                listVariant = "timeseries/";
            }

            pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat");

            if (basePath.equals("timeseries")) {
                pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "timeseries");
            }

            // With DAY and no position option this adds
            // "/json/timeseries_stats/timeseries_stat/timeseries/stats", then the matching
            // "dimension_stats" path below it. With the option set, it adds "position_stats" and
            // "position_stats/stats" instead.
            pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + listVariant + (metricsByPositionFlag ? "position_stats" : "stats"));

            if (metricsByPositionFlag) {
                pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + listVariant + "position_stats/stats");
            } else {
                pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + listVariant + "dimension_stats");
            }

            entityName = renderedView.getAttribute("other:entityName"); 

            // Breakdown paths are added only when the view names an entity.
            if (!StringUtil.isNullOrEmpty(entityName)) {
                pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "breakdown_stats/" + entityName);
                if (basePath.equals("timeseries")) {
                    pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "breakdown_stats/" + (entityName + "/" + "timeseries"));
                }

                // For entity "ad" at DAY granularity this is "ad/timeseries", giving
                // ".../breakdown_stats/ad/timeseries/dimension_stats" and ".../stats"; at TOTAL it
                // is just "ad".
                String bdEndPath = (basePath.equals("timeseries")) ? entityName + "/" + "timeseries" : entityName;

                pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "breakdown_stats/" + bdEndPath + "/" +
                        (metricsByPositionFlag ? "position_stats" : "dimension_stats"));

                if (metricsByPositionFlag) {
                    pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "breakdown_stats/" + bdEndPath + "/position_stats/" + "stats");
                } else {
                    pathsList.add("/json/" + basePath + "_stats/" + basePath + "_stat/" + "breakdown_stats/" + bdEndPath + "/" + "stats");
                }
            }

        } else {
            entityName = renderedView.getAttribute("other:entityName");

            // The targeting-options flag is checked before the entity name, so such a view gets
            // only the wildcard path even if it names an entity.
            if (StringUtil.toBoolean(renderedView.getAttribute("other:retrievesTargetingOptions"), false)) {
                pathsList.add("/json/" + "targeting_dimensions/*");
            } else if (!StringUtil.isNullOrEmpty(entityName)) {
                // For entity "campaign" this adds "/json/campaigns" and then
                // "/json/campaigns/campaign". The element path comes last, which is the entry
                // buildFieldMap maps columns under.
                pathsList.add("/json/" + pluralize(entityName));
                pathsList.add("/json/" + pluralize(entityName) + "/" + entityName);
            } else if (StringUtil.equalsIgnoreCase(renderedView.getName(), "AudienceInsights")) {
                // Five paths lead from the reference and target audiences and categories down to
                // each distribution's insight element.
                pathsList.add("/json/" + "targeting_insights/reference_audience");
                pathsList.add("/json/" + "targeting_insights/target_audience");
                pathsList.add("/json/" + "targeting_insights/categories/*");
                pathsList.add("/json/" + "targeting_insights/categories/*" + "/" + "distribution/*");
                pathsList.add("/json/" + "targeting_insights/categories/*" + "/" + "distribution/*" + "/" + "insight");
            }
        }

        return pathsList;
    }

    public static String getRootPath(ViewDefinition renderedView) {
        // Returns "/json", or the pluralized collection under it when the view names an entity;
        // for example "adsquad" gives "/json/adsquads".
        String basePath = "/json";
        String entityName = renderedView.getAttribute("other:entityName");

        if (!StringUtil.isNullOrEmpty(entityName)) {
            basePath = "/json/" + pluralize(entityName);
        }

        return basePath;
    }

    /**
     * Applies English plural rules by word ending, checked case-sensitively and in order. The word
     * needs at least two characters because the second-to-last one is read first.
     */
    public static String pluralize(String word) {
        // The y and o rules apply only after a letter in this list, so "category" gives
        // "categories" but "key" gives "keys".
        String consonants = "bcdfghjklmnpqrstvwxyzs";
        String lastC = StringUtil.charToString((int) word.charAt(word.length() - 2));
        String start = word.substring(0, word.length() - 1);

        // For example "box" gives "boxes", "leaf" gives "leaves", "knife" gives "knives" and
        // "potato" gives "potatoes"; anything else, such as "adsquad", just gains "s".
        if (word.endsWith("s") || word.endsWith("x") || word.endsWith("z") || word.endsWith("ch") || word.endsWith("sh")) {
            return word + "es";
        } else if (word.endsWith("y") && consonants.contains(lastC)) {
            return start + "ies";
        } else if (word.endsWith("f")) {
            return start + "ves";
        } else if (word.endsWith("fe")) {
            return word.substring(0, word.length() - 2) + "ves";
        } else if (word.endsWith("o") && consonants.contains(lastC)) {
            return word + "es";
        }

        return word + "s";
    }

    /**
     * Compares case-insensitively, so "day" gives DAY; null or any other text gives NONE.
     */
    static Granularity parseGranularity(String granularityStr) {
        if (granularityStr != null) {
            granularityStr = granularityStr.toUpperCase();
            if (granularityStr.equals("LIFETIME")) {
                return Granularity.LIFETIME;
            } else if (granularityStr.equals("TOTAL")) {
                return Granularity.TOTAL;
            } else if (granularityStr.equals("DAY")) {
                return Granularity.DAY;
            } else if (granularityStr.equals("HOUR")) {
                return Granularity.HOUR;
            }
        }

        return Granularity.NONE;
    }
}
