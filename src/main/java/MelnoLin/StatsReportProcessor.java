/*
 * Runs report retrievals over a hierarchy of accounts, campaigns, ad squads and ads, one page per
 * processRetrieve call, and post-processes each returned row in processRow. For stats reports,
 * processRetrieve parses the granularity, picks the first hierarchy id in the criteria, and may
 * look up the time zone and the chain of parent ids. It then points the sink at the paths and
 * registers this object as its row handler before executing the request. processRow converts each
 * row, drops rows without data, fills missing parent ids from context entries written by
 * resolveTimeZone and buildParentChain, rescales money fields and shifts day timestamps. The two
 * lookups issue SELECT queries through queryExecutor and share the context cache through keys
 * built by cacheKey and timeZoneCacheKey.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StatsReportProcessor extends AbstractInsightsTask
        implements RowHandler {

    /**
     * Field names flagged in the registry as holding micro-currency or cents values;
     * collectValueFields fills these lists and processRow rescales the listed fields.
     */
    private final ArrayList<String> microCurrencyFields = new ArrayList<>();
    private final ArrayList<String> centsFields = new ArrayList<>();
    /**
     * Stays NONE unless the report retrieves stats. DAY turns on both the time zone lookup and the
     * timestamp shift in processRow.
     */
    private Granularity granularity = Granularity.NONE;
    private boolean retrievesStats = false;
    /**
     * Set from the report type on each processRetrieve call. processRow uses them to decide which
     * id column a stray CampaignId value belongs to.
     */
    boolean isCampaignStats = false;
    boolean isAdSquadStats = false;
    boolean isAdStats = false;
    /**
     * Conversions are loaded once from the first row's field names and reused for every later row;
     * conversionCacheLoaded guards the load.
     */
    private final Hashtable conversionCache = new Hashtable();
    private boolean conversionCacheLoaded;
    /**
     * Time zone name found by resolveTimeZone and read by convertToTimeZone; it is set only when
     * the lookup runs.
     */
    private String timeZone;

    @Override
    public void processRetrieve(RequestContext context, ResultCursor cursor, RetrieveState state) throws ConnectorException {                
        // The first page is the one with no stored rows@next link; later pages continue from that
        // link.
        boolean first = ConfigUtils.isNullOrEmpty(state.getProperties().getString("rows@next"));
        initialize(context, cursor, state);                
        retrievesStats = ConfigUtils.toBoolean(schema.getProperty("other:retrievesStats"), false);        
        isCampaignStats = reportType.equalsIgnoreCase("CampaignStats");
        isAdSquadStats = reportType.equalsIgnoreCase("AdSquadStats");
        isAdStats = reportType.equalsIgnoreCase("AdStats");
        
        if (retrievesStats) {
            granularity = StatsSupport.parseGranularity(criteria.get("Granularity"));            
            
            // Take the first hierarchy id that is given in the criteria.
            String parentKey = null;
            String parentId = null;
            
            // The order is top-down, so the highest level given wins. If none is set, the loop
            // ends with parentKey AdId and an empty parentId, which the time zone lookup below
            // checks for.
            for (String hierarchyField : new String[]{"AccountId", "CampaignId", "AdSquadId", "AdId"}) {
                parentKey = hierarchyField;
                parentId = criteria.get(parentKey);
                if (!ConfigUtils.isNullOrEmpty(parentId)) {
                    break;
                }
            }
            
            // The lookup runs only at day granularity and while the RetrieveTimeZone property is
            // not false; an unset property counts as true.
            boolean retrieveTimeZone = (granularity == Granularity.DAY) && ConfigUtils.toBoolean((String) Digest.get(state.getProperties(), "RetrieveTimeZone"), true);
            
            if (retrieveTimeZone) {
                // If no hierarchy id was found, the property stays false and later pages skip the
                // lookup.
                Digest.put(state.getProperties(), "RetrieveTimeZone", "false");
                
                if (!ConfigUtils.isNullOrEmpty(parentKey) && !ConfigUtils.isNullOrEmpty(parentId)) {
                    timeZone = resolveTimeZone(parentKey, parentId);
                
                    storeTimeZone(cursor, timeZone);                
                    
                    // The flag is only set back after the lookup succeeded.
                    Digest.put(state.getProperties(), "RetrieveTimeZone", "true");
                }
            }

            if (first) {
                // First page only: look up missing parent ids.
                
                boolean canRetrieveFromParentReports = ConfigUtils.toBoolean((String) Digest.get(state.getProperties(), "RetrieveMissingForeignKey"), true) &&
                        !ConfigUtils.isEqual(reportType, "AccountStats");
                
                // Parent ids are not looked up when the report's direct parent is already in the
                // criteria: AccountId for CampaignStats, CampaignId for the others. Example:
                // AdStats with only AdId set runs buildParentChain for that ad.
                if ( ConfigUtils.isEqual(reportType, "CampaignStats") && !ConfigUtils.isNullOrEmpty(criteria.get("AccountId")) ||
                            !ConfigUtils.isEqual(reportType, "CampaignStats") && !ConfigUtils.isNullOrEmpty(criteria.get("CampaignId")) ) {
                    canRetrieveFromParentReports = false;
                }
                
                if (canRetrieveFromParentReports) {                
                    // Same false-then-true pattern as RetrieveTimeZone: if buildParentChain
                    // throws, the property is left false.
                    Digest.put(state.getProperties(), "RetrieveMissingForeignKey", "false");
                    // The returned chain is not used here. What matters are the context cache
                    // entries it writes, which processRow reads.
                    buildParentChain(parentKey, parentId); 
                    
                    Digest.put(state.getProperties(), "RetrieveMissingForeignKey", "true");
                }
                
                // Register the criteria fields with the page provider.
                
                List dataFields = criteria.getFieldNames();
                // On the first page only, every criteria field name is added to the page provider
                // stored in the context.
                PageProvider dims = (PageProvider) this.context.getObject("pageprovider");
                
                for (Object field : dataFields) {
                    dims.addField((String) field);
                }                
            }
        }
        
        // Both run on every page after the granularity is set, since buildStatsFieldMap takes the
        // granularity as input. prepareCaches also makes this object the sink's row handler before
        // the request executes.
        collectValueFields();
        prepareCaches(cursor);
        
        // The path is the criteria request path on the first page and the stored next link on
        // later pages.
        MappedRequest request = StatsSupport.newMappedRequest(context, 
                                                   first ? criteria.getRequestPath() : this.context.getString("rows@next"), 
                                                   sink, 
                                                   this.pageSize);
        
        if (ConfigUtils.isEqual(reportType, "AudienceInsights")) {
            // AudienceInsights needs both country codes in the criteria. It runs as a named
            // request with two JSON paths mapped to output names, while every other report runs a
            // plain request.
            if (ConfigUtils.isNullOrEmpty(criteria.get("BaseSpecCountryCode")) ||
                ConfigUtils.isNullOrEmpty(criteria.get("TargetingSpecCountryCode"))) {
                throw ErrorFactory.criteriaError("BaseSpecCountryCode and TargetingSpecCountryCode must be specified in the criteria.");
            }             
            
            // Map the JSON paths to the names of the output fields.
            Hashtable namedCriteria = new Hashtable();
            namedCriteria.put("/json/targeting_insights/categories/*", "DimensionCategory"); 
            namedCriteria.put("/json/targeting_insights/categories/*/distribution/*", "Distribution");
            sink.setNamedPaths(namedCriteria);
            
            request.setNamedCriteria(criteria.getNamedCriteria());
            request.executeNamed();
        }
        else {
            request.execute();
        }        
    }
    
    @Override
    public void processRow(RowEvent row) throws ConnectorException {
        RowData map = row.getRow();
        
        // The conversions are built from the first row's names only, so later rows are converted
        // with the same table.
        if (!conversionCacheLoaded) {
            ValueConverter.loadConversions(map.getNames(), 
                                     fieldRegistry, 
                                     settings.getConnection().getLocale(), 
                                     conversionCache);
            
            conversionCacheLoaded = true;
        }
        
        // Runs before the keep test and the id fixes below.
        ValueConverter.convert(map.getNames(), map.getValues(), conversionCache);
        
        // Stats rows are kept only when Spend is non-empty; other rows need an Id or a Code.
        // Example: a stats row with an empty Spend is dropped and never emitted.
        boolean keepRow = retrievesStats ? 
            !ConfigUtils.isNullOrEmpty(map.get("Spend")) : 
            !(ConfigUtils.isNullOrEmpty(map.get("Id")) && ConfigUtils.isNullOrEmpty(map.get("Code")));
        
        if (keepRow) {
            if (retrievesStats) {
                String parentKey = null;
                String parentId  = null;

                // Move an id that came back in the CampaignId column to the
                // level of the report.
                if (isAdSquadStats && ConfigUtils.isNullOrEmpty(map.get("AdSquadId")) && !ConfigUtils.isNullOrEmpty(map.get("CampaignId"))) {
                    map.set("AdSquadId", map.get("CampaignId"));
                    map.set("CampaignId", (String)null);
                }
                else if (isAdStats && ConfigUtils.isNullOrEmpty(map.get("AdId")) && !ConfigUtils.isNullOrEmpty(map.get("CampaignId"))) {
                    map.set("AdId", map.get("CampaignId"));
                    map.set("CampaignId", (String)null);
                }
                else if (isCampaignStats && ConfigUtils.isNullOrEmpty(map.get("CampaignId")) && !ConfigUtils.isNullOrEmpty(map.get("AccountId"))) {
                    map.set("CampaignId", map.get("AccountId"));
                    map.set("AccountId", (String)null);
                }
                
                // When CampaignId is empty, it is filled from the cache entry for the row's
                // AdSquadId, or else its AdId; an example key is adsquadid:7-->campaignid, written
                // by buildParentChain.
                if (ConfigUtils.isNullOrEmpty(map.get("CampaignId"))) {
                    if (!ConfigUtils.isNullOrEmpty(map.get("AdSquadId"))) {
                        parentKey = "AdSquadId";
                        parentId  = map.get("AdSquadId");
                    }
                    else if (!ConfigUtils.isNullOrEmpty(map.get("AdId"))) {
                        parentKey = "AdId";
                        parentId  = map.get("AdId");
                    }
                    
                    if (parentKey != null && parentId != null) {
                        map.set("CampaignId", (String)Digest.get(context, cacheKey(parentKey, parentId, "CampaignId")));
                    }
                }
                
                // Runs after the campaign fill, so a CampaignId just taken from the cache can in
                // turn supply AccountId through a key such as campaignid:2-->accountid.
                if (ConfigUtils.isNullOrEmpty(map.get("AccountId")) && !ConfigUtils.isNullOrEmpty(map.get("CampaignId"))) {
                    parentKey = "CampaignId";
                    parentId  = map.get("CampaignId");
                    map.set("AccountId", (String)Digest.get(context, cacheKey(parentKey, parentId, "AccountId")));
                }
            }
            else {
                // Audience insights return plural category values; store
                // them singular.
                if (ConfigUtils.isEqual(reportType, "AudienceInsights")) {
                    String category = map.get("DimensionCategory");
                    if (!ConfigUtils.isNullOrEmpty(category)) {
                        // demographics becomes demo; any other value loses its last character, so
                        // interests becomes interest.
                        String categoryCriteriaName = ConfigUtils.isEqual(category, "demographics") ? "demo" :
                                                                                       category.substring(0, category.length() - 1);
                        map.set("DimensionCategory", categoryCriteriaName);
                    }                
                }
            }

            // Values must be whole numbers for Long.parseLong. Example: 1500000 micro units
            // becomes 1.5 before formatting.
            for (String microCurrencyField : microCurrencyFields) {
                if (!ConfigUtils.isNullOrEmpty(map.get(microCurrencyField))) {
                    map.set(microCurrencyField, ConfigUtils.formatNumber(
                            ((double)Long.parseLong(map.get(microCurrencyField))) / 1000000.0));
                }
            }

            // Cents become units the same way: 1234 becomes 12.34.
            for (String centsField : centsFields) {
                if (!ConfigUtils.isNullOrEmpty(map.get(centsField))) {
                    map.set(centsField, ConfigUtils.formatNumber(
                            ((double)Long.parseLong(map.get(centsField))) / 100.0));
                }
            }

            // At day level, shift the day's timestamps into the resolved time zone.
            if (granularity == Granularity.DAY) {
                String startTimeAsUtc = map.get("intervalstarttime");
                if (!ConfigUtils.isNullOrEmpty(startTimeAsUtc)) {
                    map.set("intervalstarttime", convertToTimeZone(startTimeAsUtc));
                }    

                String endTimeAsUtc = map.get("intervalendtime");
                if (!ConfigUtils.isNullOrEmpty(endTimeAsUtc)) {
                    map.set("intervalendtime", convertToTimeZone(endTimeAsUtc));
                }
            }         
            
            // Only kept rows reach emit; a dropped row produces no output.
            row.emit();
        }
    }

    /**
     * Parses the timestamp, moves it into the resolved time zone and keeps only the year, month
     * and day. The time of day is dropped, so an instant near midnight can land on a neighbouring
     * date.
     */
    private String convertToTimeZone(String utcTimestamp) throws ConnectorException {
        DateTimeValue timestamp = DateTimeValue.parse(utcTimestamp).inTimeZone(DateTimeValue.findTimeZone(timeZone));
        return (new DateTimeValue(timestamp.getYear(), timestamp.getMonth(), timestamp.getDay())).toString();
    }    
    
    /**
     * Builds the response paths and the field map from the schema, cursor, field registry and
     * granularity, and hands both to the sink together with this object as row handler.
     */
    private void prepareCaches(ResultCursor cursor) throws ConnectorException {
        ArrayList reservoirPaths = StatsSupport.buildPathsFor(schema, 
                                                                        cursor);        
        Hashtable fields = StatsSupport.buildStatsFieldMap(fieldRegistry,
                                                                     reservoirPaths, 
                                                                     schema, 
                                                                     granularity);        
        sink.setPaths(reservoirPaths);
        sink.setFieldMap(fields);        
        sink.setRowHandler(this);
    }
    
    /**
     * Adds each registry field with other:hasValueInMicroCurrency or other:hasValueInCents set to
     * true to the matching list; a field may end up in both.
     */
    private void collectValueFields() throws ConnectorException {
        for (FieldDefinition criterion : fieldRegistry.getFields()) {
            if (ConfigUtils.toBoolean(criterion.getProperty("other:hasValueInMicroCurrency"), false)) {
                microCurrencyFields.add(criterion.getName());
            }
            if (ConfigUtils.toBoolean(criterion.getProperty("other:hasValueInCents"), false)) {
                centsFields.add(criterion.getName());
            }
        }
    }
    
    /**
     * Returns the time zone for an id, cached under timeZoneCacheKey. On a miss, an AccountId is
     * read straight from Accounts. Any lower level reads its own row to get its parent id, caches
     * that link with cacheKey and recurses one level up, so an AdId climbs through AdSquads,
     * Campaigns and Accounts and caches each level's zone. An unknown key leaves the value empty,
     * and the empty value is cached too.
     */
    private String resolveTimeZone(String parentKey, String parentId) throws ConnectorException {
        String key = timeZoneCacheKey(parentKey, parentId);
        // value starts as an empty string when nothing is cached, so the concatenations below
        // simply yield the looked-up text.
        String value = ConfigUtils.valueOrDefault((String) Digest.get(context, key), "");
        
        if (ConfigUtils.isNullOrEmpty(value)) { 
            String sourceValue = null;
            String sourceKey   = null;
            
            if (ConfigUtils.isEqual(parentKey, "AccountId")) {  
                value = value + Digest.executeQuery("SELECT * FROM Accounts WHERE Id='" + escapeSql(parentId) + "'", queryExecutor)[0].get("TimeZone");
            }
            else {
                if (ConfigUtils.isEqual(parentKey, "CampaignId")) {
                    sourceKey   = "AccountId";
                    sourceValue = "SELECT * FROM Campaigns WHERE Id='" + escapeSql(parentId) + "'";
                }
                else if (ConfigUtils.isEqual(parentKey, "AdSquadId")) {
                    sourceKey   = "CampaignId";
                    sourceValue = "SELECT * FROM AdSquads WHERE Id='" + escapeSql(parentId) + "'";
                }
                else if (ConfigUtils.isEqual(parentKey, "AdId")) {
                    sourceKey   = "AdSquadId";
                    sourceValue = "SELECT * FROM Ads WHERE Id='" + escapeSql(parentId) + "'";                
                }
                
                if (sourceValue != null) {
                    // Only the first result row is read.
                    String sourceId = Digest.executeQuery(sourceValue, queryExecutor)[0].get(sourceKey);
                    Digest.put(context, 
                                             cacheKey(parentKey, parentId, sourceKey), 
                                             sourceId);
                
                    value = value + resolveTimeZone(sourceKey, sourceId);
                }
            }
            
            Digest.put(context, key, value);
        }
        
        return value;
    }
    
    /**
     * Walks up from parentKey to the account and returns a comma-separated chain of key:id pairs,
     * caching every ancestor under this level's key. Example: for AdId 9 with parents 3, 2 and 1
     * it returns AdSquadId:3,CampaignId:2,AccountId:1, and stores adid:9-->adsquadid,
     * adid:9-->campaignid and adid:9-->accountid. AccountId, or any other key, ends the recursion
     * with an empty string.
     */
    private String buildParentChain(String parentKey, String parentId) throws ConnectorException {
        String parentValue = "";
        String valueKey    = null;
        String sourceValue = null;

        if (ConfigUtils.isEqual(parentKey, "CampaignId")) {
            valueKey    = "AccountId";
            sourceValue = "SELECT * FROM Campaigns WHERE Id='" + escapeSql(parentId) + "'";
        }
        else if (ConfigUtils.isEqual(parentKey, "AdSquadId")) {
            valueKey    = "CampaignId";
            sourceValue = "SELECT * FROM AdSquads WHERE Id='" + escapeSql(parentId) + "'";
        }
        else if (ConfigUtils.isEqual(parentKey, "AdId")) {
            valueKey    = "AdSquadId";
            sourceValue = "SELECT * FROM Ads WHERE Id='" + escapeSql(parentId) + "'";                
        }

        if (!(ConfigUtils.isNullOrEmpty(valueKey) || ConfigUtils.isNullOrEmpty(sourceValue))) {
            String paramValue = (String)Digest.get(context,
                                                                    cacheKey(parentKey, parentId, valueKey));
            // A cached parent skips only this one query; the recursion above it still runs.
            if (ConfigUtils.isNullOrEmpty(paramValue)) {
                paramValue = Digest.executeQuery(sourceValue, queryExecutor)[0].get(valueKey);
            }

            parentValue = parentValue + valueKey + ":" + paramValue + "," + buildParentChain(valueKey, paramValue);

            // Each pair is split at the colon and cached under this level's key, so an upper level
            // is cached once for every lower level the walk passes through.
            for (String childValue : ConfigUtils.split(parentValue, true, ",")) {
                String[] vidFamily = ConfigUtils.splitPair(childValue, ":");                
                Digest.put(context, 
                                         cacheKey(parentKey, parentId, vidFamily[0]), 
                                         vidFamily[1]);
            }            
        }
        return parentValue;
    }

    // Doubles single quotes so that an id cannot end the SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Example: AccountId and 1 give Timezone:accountid:1; the prefix keeps these keys apart from
     * the ones cacheKey builds.
     */
    private static String timeZoneCacheKey(String parentKey, String parentId) {
        return "Timezone:" + parentKey.toLowerCase() + ":" + parentId;
    }    
    
    /**
     * Example: AdSquadId, 7 and CampaignId give adsquadid:7-->campaignid; both key names are
     * lower-cased and the id is kept as is.
     */
    public static String cacheKey(String parentKey, String parentId, String valueKey) {
        return parentKey.toLowerCase() + ":" + parentId + "-->" + valueKey.toLowerCase();
    }
}
