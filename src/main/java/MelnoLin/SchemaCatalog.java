/*
 * Stores the metadata for the SnapchatAds schema in two static, process-wide registries and hands
 * out SchemaCatalog objects that read them. When the class loads, the static initializer fills
 * TABLE_ROWS with one String[] descriptor row per table or view. It fills SCHEMAS with the full
 * XML script text of every table, view, system table and procedure, each keyed by an upper-cased
 * file name such as ACCOUNTS.RSD or CREATELOOKALIKESEGMENT.RSB. The static factories build an
 * instance whose fields point at the shared map and list for one upper-cased schema name, and
 * every lookup upper-cases its argument first, so callers may use any case. Nothing here parses
 * the XML: each script is only stored and returned as a plain string.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Each instance is a read view onto one schema. It starts with an empty script map and an empty
 * row list, and forName swaps in the shared ones when the schema name is registered. The private
 * constructor blocks direct creation, so the static factories are the only way to get an instance.
 */
public class SchemaCatalog {
    
    /**
     * Maps an upper-cased schema name to that schema's scripts, which are in turn keyed by
     * upper-cased file name, for example SNAPCHATADS to ACCOUNTS.RSD to the Accounts XML. Only the
     * static initializer writes to it, and it holds the single key SNAPCHATADS. It is declared
     * above the static block, and static initializers run in textual order, so the field is
     * already assigned when that block uses it.
     */
    private static Hashtable<String, Hashtable<String, String>> SCHEMAS = new Hashtable<String, Hashtable<String, String>>();
    
    /**
     * Maps an upper-cased schema name to its list of table and view descriptor rows;
     * populateSnapchatAds adds the only key, SNAPCHATADS. This declaration must stay above the
     * static block, because that block's first call writes into this map and would meet a null
     * field if the order were reversed.
     */
    private static Hashtable<String, List<String[]>> TABLE_ROWS = new Hashtable<String, List<String[]>>();

    /**
     * Reference to the script map for this catalog's schema. It starts as an empty map, so a
     * catalog for an unregistered name answers every lookup with null. forName replaces it with
     * the very map held in SCHEMAS, not a copy, so a write through this field would change what
     * every other catalog of the same schema sees.
     */
    private Hashtable<String, String> attributes = new Hashtable<String, String>();

    /** Rows */
    private List<String[]> entries = new ArrayList<String[]>();
	
	// Registers the embedded script for every table and procedure under the upper-cased schema name.
	static{
		// Builds and registers the descriptor rows before any script is built. The two registries
		// are filled independently and nothing between them reads the other, so either could come
		// first without changing the result.
		populateSnapchatAds();
        {
        	// Collects the scripts of the SnapchatAds schema, keyed by upper-cased file name: .RSD
        	// for table, view and system-table scripts and .RSB for procedure and system-operation
        	// scripts. Once every block below has run, it holds 49 entries, 40 ending in .RSD and
        	// 9 in .RSB.
        	Hashtable<String, String> SnapchatAds = new Hashtable<String, String>();
              // The map is registered under SNAPCHATADS while still empty. Because SCHEMAS keeps
              // the map reference itself, every later put in this block is visible through SCHEMAS
              // without a second registration. Hashtable rejects null keys and values, so a put
              // with a null script would throw at class load.
              SCHEMAS.put("SnapchatAds".toUpperCase(), SnapchatAds);
            
            
            
              
        {
        	// Accounts script. Its info element names entity adaccount with entityRequestLimit 15.
        	// Among the scripts that have a descriptor row, Accounts and BillingCenters are the
        	// two with POST and MERGE sections but no DELETE section.
        	StringBuilder schemaHandlerBldr0 = new StringBuilder();
            // Column rules are carried as attr flags. key marks Id. Readonly columns such as
            // CreatedAt, UpdatedAt and DeliveryStatus carry no isinsertable flag. required marks
            // columns needed on insert. values lists the allowed strings: Currency takes AUD, CAD,
            // EUR, GBP or USD, and BillingType takes IO or REVOLVING. references ties
            // OrganizationId to Organizations.Id and BillingCenterId to BillingCenters.Id. The
            // AgencyClient columns all map to slash paths under the agency_client_metadata prefix.
            schemaHandlerBldr0.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Accounts\" desc=\"Lists all the ad accounts for the specified Organization.\" other:entityName=\"adaccount\" other:entityRequestLimit=\"15\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" desc=\"ID of the AD account.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"OrganizationId\" xs:type=\"string\" desc=\"The ID of the organization.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:isinsertable=\"true\" other:internalname=\"organization_id\" required=\"true\" references=\"Organizations.Id\" />")
.append("<attr name=\"Advertiser\" xs:type=\"string\" desc=\"Name of the Advertiser.\" other:isinsertable=\"true\" other:isupdateable=\"true\" required=\"true\" />")
.append("<attr name=\"Currency\" xs:type=\"string\" desc=\"Account currency.\" other:isinsertable=\"true\" required=\"true\" values=\"AUD,CAD,EUR,GBP,USD\" />")
.append("<attr name=\"FundingSourceIds\" xs:type=\"string\" desc=\"Array of Funding Source IDs.\" other:isinsertable=\"true\" other:internalname=\"funding_source_ids\" required=\"true\" other:aggregate=\"true\" />")
.append("<attr name=\"BillingType\" xs:type=\"string\" desc=\"Type of billing.\" other:isinsertable=\"true\" other:internalname=\"billing_type\" required=\"true\" values=\"IO,REVOLVING\" />")
.append("<attr name=\"BillingCenterId\" xs:type=\"string\" desc=\"The billing center ID.\" other:isinsertable=\"true\" other:internalname=\"billing_center_id\" other:isupdateable=\"true\" references=\"BillingCenters.Id\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Account name.\" other:isinsertable=\"true\" other:isupdateable=\"true\" required=\"true\" />")
.append("<attr name=\"Test\" xs:type=\"bool\" desc=\"Indicates Ad Account is a test ad account, test ad accounts can never serve live ads.\" other:isinsertable=\"true\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"Timezone\" xs:type=\"string\" desc=\"Account timezone, remember to take the time differences into account when you set up your application.\" other:isinsertable=\"true\" required=\"true\" values=\"Africa/Cairo,Africa/Johannesburg,America/Anchorage,America/Cancun,America/Chicago,America/Dawson,America/Dawson_Creek,America/Denver,America/Edmonton,America/Halifax,America/Hermosillo,America/Los_Angeles,America/Mazatlan,America/Mexico_City,America/Montevideo,America/New_York,America/Phoenix,America/Rainy_River,America/Regina,America/Tijuana,America/Toronto,America/Vancouver,Asia/Amman,Asia/Beirut,Asia/Dubai,Asia/Hong_Kong,Asia/Irkutsk,Asia/Jerusalem,Asia/Kamchatka,Asia/Krasnoyarsk,Asia/Magadan,Asia/Nicosia,Asia/Omsk,Asia/Qatar,Asia/Riyadh,Asia/Shanghai,Asia/Singapore,Asia/Vladivostok,Asia/Yakutsk,Asia/Yekaterinburg,Atlantic/Canary,Australia/Perth,Australia/Sydney,Europe/Amsterdam,Europe/Berlin,Europe/Brussels,Europe/Dublin,Europe/Helsinki,Europe/Istanbul,Europe/Kaliningrad,Europe/London,Europe/Luxembourg,Europe/Madrid,Europe/Malta,Europe/Moscow,Europe/Oslo,Europe/Paris,Europe/Rome,Europe/Samara,Europe/Stockholm,Europe/Vienna,Europe/Vilnius,Europe/Warsaw,Europe/Zurich,Pacific/Auckland,Pacific/Honolulu,UTC\" />")
.append("<attr name=\"Type\" xs:type=\"string\" desc=\"Account type.\" other:isinsertable=\"true\" required=\"true\" values=\"DIRECT,PARTNER\" />")
.append("<attr name=\"Status\" xs:type=\"string\" desc=\"Account status.\" other:isinsertable=\"true\" />")
.append("<attr name=\"LifetimeSpendCap\" xs:type=\"decimal\" desc=\"Required if BillingType is set to IO, the lifetime spend cap of the account.\" other:isinsertable=\"true\" other:internalname=\"lifetime_spend_cap_micro\" other:isupdateable=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"AdvertiserOrganizationId\" xs:type=\"string\" readonly=\"true\" desc=\"Organization ID of the Advertiser selected.\" other:internalname=\"advertiser_organization_id\" references=\"Organizations.Id\" />")
.append("<attr name=\"PayingAdvertiserName\" xs:type=\"string\" desc=\"Name of the paying advertiser/political entity, required if the Ad Account will contain political/advocacy ads.\" other:isinsertable=\"true\" other:internalname=\"paying_advertiser_name\" other:isupdateable=\"true\" />")
.append("<attr name=\"RestrictedDeliverySignalsRegulation\" xs:type=\"string\" desc=\"Required if the Ad Account will contain ads for Credit, Housing or Employment, this attribute is immutable once set to true.\" other:isinsertable=\"true\" other:internalname=\"regulations/restricted_delivery_signals\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyRepresentingClient\" xs:type=\"bool\" desc=\"Whether the agency is representing a client or not.\" other:isinsertable=\"true\" other:internalname=\"agency_representing_client\" other:isupdateable=\"true\" required=\"true\" />")
.append("<attr name=\"ClientBasedInCountry\" xs:type=\"string\" desc=\"Required if AgencyRepresentingClient is true and if Advertiser is based in France or targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"client_based_in_country\" other:isupdateable=\"true\" values=\"FR\" />")
.append("<attr name=\"ClientPayingInvoices\" xs:type=\"bool\" desc=\"Required if AgencyRepresentingClient is true and if Advertiser is based in France or targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"client_paying_invoices\" other:isupdateable=\"true\" />")
.append("<attr name=\"DeliveryStatus\" xs:type=\"string\" readonly=\"true\" desc=\"Delivery status.\" other:internalname=\"delivery_status\" />")
.append("<attr name=\"AgencyClientName\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/name\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientEmail\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/email\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientAddressLine1\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/address_line_1\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientCity\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/city\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientAdministrativeDistrictLevel1\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/administrative_district_level_1\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientCountry\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/country\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientZipCode\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/zipcode\" other:isupdateable=\"true\" />")
.append("<attr name=\"AgencyClientTaxId\" xs:type=\"string\" desc=\"Client metadata is required if AgencyRepresentingClient is true and if the Advertiser is based in France or is targeting Ads to audiences in France.\" other:isinsertable=\"true\" other:internalname=\"agency_client_metadata/tax_id\" other:isupdateable=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ACCOUNTS.RSD, so getAttribute("accounts.rsd") on the default catalog
            // returns this text after upper-casing. GET sets operationName to Select, POST to
            // Insert and MERGE to Update, and each section then pushes the same
            // snapchatadsadoProviderOperationCaller op, so the operation name is all that tells
            // them apart. The Accounts row in addTableRows mirrors these sections (insertable,
            // updateable, not deletable), so a section added or removed here needs the matching
            // flag changed there.
            SnapchatAds.put("ACCOUNTS.RSD", schemaHandlerBldr0.toString());
            // toString has already produced an independent String, so clearing the builder leaves
            // the stored Accounts script intact; the builder goes out of scope with its block.
            schemaHandlerBldr0.setLength(0);
        }
          
        {
            // AccountStats script: a read-only view flagged retrievesStats, with GET as its only
            // method section.
            StringBuilder schemaHandlerBldr1 = new StringBuilder();
            // AccountId, StartTime, EndTime and Granularity are filterable with the = operator
            // only. StartTime and IntervalStartTime share the internal name start_time and differ
            // only in repeatElementEndsWith (_stat versus timeseries); EndTime and IntervalEndTime
            // pair the same way. Granularity defaults to DAY out of LIFETIME, TOTAL, DAY and HOUR.
            // RetrieveSampleStats is declared as an input rather than a column and is sent under
            // the url parameter name test.
            schemaHandlerBldr1.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AccountStats\" desc=\"Lists the spend metric for the specified Ad Account.\" other:retrievesStats=\"true\">")
.append("<attr name=\"AccountId\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"The Id of the entity to query.\" other:internalname=\"id\" other:repeatElementEndsWith=\"_stat\" />")
.append("<attr name=\"StartTime\" xs:type=\"datetime\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Scopes the retrieved data to data collected in the window of time between StartTime and EndTime. Must be expressed in whole hours.\" other:internalname=\"start_time\" other:repeatElementEndsWith=\"_stat\" other:urlParameterName=\"start_time\" />")
.append("<attr name=\"EndTime\" xs:type=\"datetime\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Scopes the retrieved data to data collected in the window of time between StartTime and EndTime. Must be expressed in whole hours.\" other:internalname=\"end_time\" other:repeatElementEndsWith=\"_stat\" other:urlParameterName=\"end_time\" />")
.append("<attr name=\"FinalizedDataEndTime\" xs:type=\"datetime\" desc=\"This defines the time up until when reporting metrics are finalized. You can query for all metrics before this time including uniques and reach and they will have the final numbers. For any time after the FinalizedDataEndTime the metrics are still undergoing de-duplication and finalization and may change accordingly.\" other:internalname=\"finalized_data_end_time\" other:repeatElementEndsWith=\"_stat\" />")
.append("<attr name=\"IntervalStartTime\" xs:type=\"datetime\" desc=\"Start time of the current interval. This applies only to Granularity DAY and HOUR. \" other:internalname=\"start_time\" other:repeatElementEndsWith=\"timeseries\" />")
.append("<attr name=\"IntervalEndTime\" xs:type=\"datetime\" desc=\"End time of the current interval. This applies only to Granularity DAY and HOUR.\" other:internalname=\"end_time\" other:repeatElementEndsWith=\"timeseries\" />")
.append("<attr name=\"Granularity\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Determines how granular the data points will be returned within the time range specified by StartTime and EndTime. For instance, when set to HOUR, you will be presented with a datapoint for each hour between StartTime and EndTime. \" other:repeatElementEndsWith=\"_stat\" default=\"DAY\" values=\"LIFETIME,TOTAL,DAY,HOUR\" />")
.append("<attr name=\"Spend\" xs:type=\"decimal\" desc=\"Amount Spent.\" other:isMetric=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<input name=\"RetrieveSampleStats\" xs:type=\"bool\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Whether to return sample (fake) stats or not.\" other:urlParameterName=\"test\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ACCOUNTSTATS.RSD. Its row in addTableRows is a VIEW with all three
            // write flags false, which matches the lone GET section.
            SnapchatAds.put("ACCOUNTSTATS.RSD", schemaHandlerBldr1.toString());
            // The stored String is independent of the builder, so this reset does not alter the
            // AccountStats script.
            schemaHandlerBldr1.setLength(0);
        }
          
        {
            // Ads script: a read-only view whose info element names entity ad and, unlike the
            // writable tables, sets no entityRequestLimit.
            StringBuilder schemaHandlerBldr2 = new StringBuilder();
            // Id, AccountId and AdSquadId are filterable with =. AccountId carries mirror and
            // references Accounts.Id, and AdSquadId references AdSquads.Id. ReviewStatus is
            // limited to PENDING, APPROVED or REJECTED, Status to ACTIVE or PAUSED, and Type to
            // the sixteen listed ad types. No column carries isinsertable or isupdateable, which
            // fits the GET-only body.
            schemaHandlerBldr2.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Ads\" desc=\"Lists all ads within a specified ad account.\" other:entityName=\"ad\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"ID of the ad.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"AccountId\" xs:type=\"string\" desc=\"Ad Account ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" references=\"Accounts.Id\" other:mirror=\"true\" />")
.append("<attr name=\"AdSquadId\" xs:type=\"string\" desc=\"Ad Squad ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"ad_squad_id\" references=\"AdSquads.Id\" />")
.append("<attr name=\"CreativeId\" xs:type=\"string\" desc=\"Creative ID.\" other:internalname=\"creative_id\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Ad name.\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"PayingAdvertiserName\" xs:type=\"string\" desc=\"Name of the paying advertiser/political entity.\" other:internalname=\"paying_advertiser_name\" />")
.append("<attr name=\"ReviewStatus\" xs:type=\"string\" desc=\"Ad Review Status.\" other:internalname=\"review_status\" values=\"PENDING,APPROVED,REJECTED\" />")
.append("<attr name=\"ReviewStatusReason\" xs:type=\"string\" desc=\"List of Ad Review Rejection Reasons.\" other:internalname=\"review_status_reason\" />")
.append("<attr name=\"Status\" xs:type=\"string\" desc=\"Ad status.\" values=\"ACTIVE,PAUSED\" />")
.append("<attr name=\"Type\" xs:type=\"string\" desc=\"Ad type.\" values=\"SNAP_AD,LONGFORM_VIDEO,APP_INSTALL,REMOTE_WEBPAGE,DEEP_LINK,STORY,AD_TO_LENS,AD_TO_CALL,AD_TO_MESSAGE,FILTER,LENS,LENS_WEB_VIEW,LENS_APP_INSTALL,LENS_DEEP_LINK,LENS_LONGFORM_VIDEO,COLLECTION\" />")
.append("<attr name=\"DeliveryStatus\" xs:type=\"string\" desc=\"Delivery status.\" other:internalname=\"delivery_status\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ADS.RSD. A lookup of "Ads.rsd" also reaches it because getAttribute
            // upper-cases first, while a lookup of "Ads" without the extension finds nothing.
            SnapchatAds.put("ADS.RSD", schemaHandlerBldr2.toString());
            // Reset after the String copy was taken, so the stored Ads script keeps its full text.
            schemaHandlerBldr2.setLength(0);
        }
          
        {
            // AdSquads script: a read-only view of ad squads with entity adsquad, GET only.
            StringBuilder schemaHandlerBldr3 = new StringBuilder();
            // Bid, DailyBudget, LifetimeBudget and RoasValue are decimals flagged
            // hasValueInMicroCurrency, and their internal names end in _micro. PacingType is the
            // one column here with a default, STANDARD. CampaignId references Campaigns.Id,
            // AccountId references Accounts.Id with mirror set, and BidStrategy and
            // OptimizationGoal are restricted by values lists.
            schemaHandlerBldr3.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AdSquads\" desc=\"Lists all ad squads within a specified ad account.\" other:entityName=\"adsquad\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"ID of the ad squad.\" />")
.append("<attr name=\"AccountId\" xs:type=\"string\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Ad account ID.\" references=\"Accounts.Id\" other:mirror=\"true\" />")
.append("<attr name=\"CampaignId\" xs:type=\"string\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Campaign ID.\" other:internalname=\"campaign_id\" references=\"Campaigns.Id\" />")
.append("<attr name=\"Bid\" xs:type=\"decimal\" desc=\"Max Bid.\" other:internalname=\"bid_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"BillingEvent\" xs:type=\"string\" desc=\"Billing Event.\" other:internalname=\"billing_event\" />")
.append("<attr name=\"DailyBudget\" xs:type=\"decimal\" desc=\"Daily Budget.\" other:internalname=\"daily_budget_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"LifetimeBudget\" xs:type=\"decimal\" desc=\"Lifetime budget.\" other:internalname=\"lifetime_budget_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"End time.\" other:internalname=\"end_time\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Ad Squad name.\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"OptimizationGoal\" xs:type=\"string\" desc=\"Optimization Goal.\" other:internalname=\"optimization_goal\" values=\"IMPRESSIONS,SWIPES,APP_INSTALLS,VIDEO_VIEWS,VIDEO_VIEWS_15_SEC,USES,STORY_OPENS,PIXEL_PAGE_VIEW,PIXEL_ADD_TO_CART,PIXEL_PURCHASE,PIXEL_SIGNUP,APP_ADD_TO_CART,APP_PURCHASE,APP_SIGNUP\" />")
.append("<attr name=\"ConversionWindow\" xs:type=\"string\" desc=\"Conversion window optimization, requires optimization_goal is one of APP_INSTALLS, APP_PURCHASE, APP_SIGNUP, APP_ADD_TO_CART, APP_REENGAGE_OPEN\" other:internalname=\"conversion_window\" values=\"SWIPE_28DAY_VIEW_1DAY,SWIPE_7D\" />")
.append("<attr name=\"Placement\" xs:type=\"string\" desc=\"Placement.\" other:internalname=\"placement_v2\" />")
.append("<attr name=\"StartTime\" xs:type=\"datetime\" desc=\"Start time.\" other:internalname=\"start_time\" />")
.append("<attr name=\"Status\" xs:type=\"string\" desc=\"Ad Squad status.\" values=\"ACTIVE,PAUSED\" />")
.append("<attr name=\"Targeting\" xs:type=\"string\" desc=\"Targeting spec.\" />")
.append("<attr name=\"Type\" xs:type=\"string\" desc=\"Ad Squad Type.\" values=\"SNAP_ADS,LENS,FILTER\" />")
.append("<attr name=\"CapAndExclusionConfig\" xs:type=\"string\" desc=\"The frequency cap and exclusion spec.\" other:internalname=\"cap_and_exclusion_config\" />")
.append("<attr name=\"AdSchedulingConfig\" xs:type=\"string\" desc=\"The schedule for running ads.\" other:internalname=\"ad_scheduling_config\" />")
.append("<attr name=\"BidStrategy\" xs:type=\"string\" desc=\"Bidding strategy for this Ad Squad.\" other:internalname=\"bid_strategy\" values=\"AUTO_BID,LOWEST_COST_WITH_MAX_BID,MIN_ROAS,TARGET_COST\" />")
.append("<attr name=\"RoasValue\" xs:type=\"decimal\" desc=\"The desired ROAS used with the MIN_ROAS BidStrategy.\" other:internalname=\"roas_value_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"PixelId\" xs:type=\"string\" desc=\"Pixel to be associated with the Ad Squad.\" other:internalname=\"pixel_id\" />")
.append("<attr name=\"MeasurementProviderNames\" xs:type=\"string\" desc=\"approved measurement provider.\" other:internalname=\"measurement_provider_names\" values=\"MOAT_SS,DOUBLEVERIFY\" />")
.append("<attr name=\"DeliveryConstraint\" xs:type=\"string\" desc=\"Type of delivery.\" other:internalname=\"delivery_constraint\" />")
.append("<attr name=\"PacingType\" xs:type=\"string\" desc=\"Type of pacing.\" other:internalname=\"pacing_type\" values=\"STANDARD,ACCELERATED\" default=\"STANDARD\" />")
.append("<attr name=\"DeliveryStatus\" xs:type=\"string\" desc=\"Delivery status.\" other:internalname=\"delivery_status\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ADSQUADS.RSD, a separate key from ADSQUADSTATS.RSD, which is registered
            // near the end of the initializer.
            SnapchatAds.put("ADSQUADS.RSD", schemaHandlerBldr3.toString());
            // The builder is cleared after its String has been stored; the AdSquads entry is
            // unaffected.
            schemaHandlerBldr3.setLength(0);
        }
          
        {
        	// AdvancedDemographics script: one of the targeting-option lists flagged
        	// retrievesTargetingOptions, with Id as key and Name, Path and Source columns.
        	StringBuilder schemaHandlerBldr4 = new StringBuilder();
            // Declares no filterable column and no input, and GET is its only section, so the
            // script fixes the column set and nothing else.
            schemaHandlerBldr4.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AdvancedDemographics\" desc=\"Lists all Advanced Demographics targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the target option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the target option.\" />")
.append("<attr name=\"Path\" xs:type=\"string\" desc=\"The path of the target option.\" />")
.append("<attr name=\"Source\" xs:type=\"string\" desc=\"The source of the target option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ADVANCEDDEMOGRAPHICS.RSD; its row in addTableRows carries
            // retrievesTargetingOptions true to match the info element here.
            SnapchatAds.put("ADVANCEDDEMOGRAPHICS.RSD", schemaHandlerBldr4.toString());
            // Reset after toString, so the stored script is unaffected.
            schemaHandlerBldr4.setLength(0);
        }
          
        {
            // AudienceSegments script: a writable table with GET, POST, MERGE and DELETE sections,
            // entity segment and entityRequestLimit 15.
            StringBuilder schemaHandlerBldr5 = new StringBuilder();
            // AccountId (internal name ad_account_id), Name, RetentionInDays and SourceType are
            // required on insert. RetentionInDays defaults to 9999, and SourceType must be one of
            // FIRST_PARTY, ENGAGEMENT, PIXEL, MOBILE or FOOT_TRAFFIC_INSIGHTS. Status,
            // UploadStatus, TargetableStatus and ApproximateNumberUsers are readonly. Description,
            // Name and RetentionInDays are the updateable columns.
            schemaHandlerBldr5.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AudienceSegments\" desc=\"Lists all Snap Audience Match segments within a specified ad account.\" other:entityName=\"segment\" other:entityRequestLimit=\"15\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" desc=\"ID of the audience segment.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"AccountId\" xs:type=\"string\" desc=\"Ad Account ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"ad_account_id\" other:isinsertable=\"true\" required=\"true\" references=\"Accounts.Id\" />")
.append("<attr name=\"Description\" xs:type=\"string\" desc=\"Audience Segment Description.\" other:isinsertable=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Audience Segment name.\" other:isinsertable=\"true\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"RetentionInDays\" xs:type=\"int\" desc=\"Number of days to retain audience members.\" other:internalname=\"retention_in_days\" other:isinsertable=\"true\" required=\"true\" other:isupdateable=\"true\" default=\"9999\" />")
.append("<attr name=\"SourceType\" xs:type=\"string\" desc=\"Data source type.\" other:internalname=\"source_type\" other:isinsertable=\"true\" required=\"true\" values=\"FIRST_PARTY,ENGAGEMENT,PIXEL,MOBILE,FOOT_TRAFFIC_INSIGHTS\" />")
.append("<attr name=\"ApproximateNumberUsers\" xs:type=\"int\" readonly=\"true\" desc=\"Approximate number of users in the segment.\" other:internalname=\"approximate_number_users\" />")
.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"true\" desc=\"Status of the segment.\" />")
.append("<attr name=\"UploadStatus\" xs:type=\"string\" readonly=\"true\" desc=\"Upload status of the segment.\" other:internalname=\"upload_status\" values=\"NO_UPLOAD,PROCESSING,COMPLETE\" />")
.append("<attr name=\"TargetableStatus\" xs:type=\"string\" readonly=\"true\" desc=\"Status of whether this segment can be targeted.\" other:internalname=\"targetable_status\" values=\"NOT_READY,TOO_FEW_USERS,READY\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"DELETE\">")
.append("<rsb:set attr=\"operationName\" value=\"Delete\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under AUDIENCESEGMENTS.RSD. The DELETE section, which sets operationName to
            // Delete, matches isDeletable true on the AudienceSegments row in addTableRows.
            SnapchatAds.put("AUDIENCESEGMENTS.RSD", schemaHandlerBldr5.toString());
            // The stored String is a separate object, so clearing the builder is harmless to it.
            schemaHandlerBldr5.setLength(0);
        }
          
        {
            // BillingCenters script: a writable table with GET, POST and MERGE but no DELETE,
            // entity billingcenter and entityRequestLimit 30.
            StringBuilder schemaHandlerBldr6 = new StringBuilder();
            // Apart from the readonly Id, CreatedAt and UpdatedAt, every column is insertable.
            // Every insertable column except AlternativeEmailAddresses is also required.
            // OrganizationId is the only insertable column without an isupdateable flag.
            // AlternativeEmailAddresses is an aggregate column described as an array of addresses.
            schemaHandlerBldr6.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"BillingCenters\" desc=\"Lists all the billing centers for the specified Organization.\" other:entityName=\"billingcenter\" other:entityRequestLimit=\"30\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" desc=\"ID of the billing center.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"OrganizationId\" xs:type=\"string\" desc=\"The ID of the organization.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:isinsertable=\"true\" other:internalname=\"organization_id\" required=\"true\" references=\"Organizations.Id\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Name of the Billing Center.\" other:isinsertable=\"true\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"EmailAddress\" xs:type=\"string\" desc=\"Email address.\" other:isinsertable=\"true\" other:internalname=\"email_address\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"AddressLine1\" xs:type=\"string\" desc=\"Address line 1.\" other:isinsertable=\"true\" other:internalname=\"address_line_1\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"Locality\" xs:type=\"string\" desc=\"Locality.\" other:isinsertable=\"true\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"AdministrativeDistrictLevel1\" xs:type=\"string\" desc=\"District.\" other:isinsertable=\"true\" other:internalname=\"administrative_district_level_1\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"Country\" xs:type=\"string\" desc=\"Country.\" other:isinsertable=\"true\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"PostalCode\" xs:type=\"string\" desc=\"Post code.\" other:isinsertable=\"true\" other:internalname=\"postal_code\" required=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"AlternativeEmailAddresses\" xs:type=\"string\" desc=\"Array of email addresses.\" other:isinsertable=\"true\" other:internalname=\"alternative_email_addresses\" other:isupdateable=\"true\" other:aggregate=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under BILLINGCENTERS.RSD. The Accounts script's BillingCenterId column
            // references BillingCenters.Id, and the BillingCenters row marks the table as not
            // deletable, matching the missing DELETE section.
            SnapchatAds.put("BILLINGCENTERS.RSD", schemaHandlerBldr6.toString());
            // Reset after the copy, so the BillingCenters script keeps its content.
            schemaHandlerBldr6.setLength(0);
        }
          
        {
            // Campaigns script: a writable table with all four method sections, entity campaign
            // and entityRequestLimit 30.
            StringBuilder schemaHandlerBldr7 = new StringBuilder();
            // AccountId, Name, StartTime and Status (ACTIVE or PAUSED) are required on insert.
            // Objective defaults to BRAND_AWARENESS and ObjectiveType to AWARENESS_AND_ENGAGEMENT,
            // and ObjectiveType and PromotionType map to paths under objective_v2_properties. The
            // MeasurementSpec, Objective and Regulations columns are insertable but carry no
            // isupdateable flag. DailyBudget and LifetimeSpendCap are micro-currency decimals.
            schemaHandlerBldr7.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Campaigns\" desc=\"Lists all campaigns within a specified ad account.\" other:entityName=\"campaign\" other:entityRequestLimit=\"30\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" desc=\"Campaign ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"AccountId\" xs:type=\"string\" desc=\"Ad Account ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"ad_account_id\" other:isinsertable=\"true\" required=\"true\" references=\"Accounts.Id\" />")
.append("<attr name=\"DailyBudget\" xs:type=\"decimal\" desc=\"Daily Spend Cap.\" other:internalname=\"daily_budget_micro\" other:isinsertable=\"true\" other:isupdateable=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"End time.\" other:internalname=\"end_time\" other:isinsertable=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Campaign name.\" other:isinsertable=\"true\" other:isupdateable=\"true\" required=\"true\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"StartTime\" xs:type=\"datetime\" desc=\"Start time.\" other:internalname=\"start_time\" other:isinsertable=\"true\" other:isupdateable=\"true\" required=\"true\" />")
.append("<attr name=\"Status\" xs:type=\"string\" desc=\"Campaign status.\" other:isinsertable=\"true\" other:isupdateable=\"true\" required=\"true\" values=\"ACTIVE,PAUSED\" />")
.append("<attr name=\"LifetimeSpendCap\" xs:type=\"decimal\" desc=\"Lifetime spend cap for the campaign.\" other:internalname=\"lifetime_spend_cap_micro\" other:isinsertable=\"true\" other:isupdateable=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"MeasurementSpecIOSAppId\" xs:type=\"string\" desc=\"The IOS app to be tracked for this campaign.\" other:internalname=\"measurement_spec/ios_app_id\" other:isinsertable=\"true\" />")
.append("<attr name=\"MeasurementSpecAndroidAppURL\" xs:type=\"string\" desc=\"The Android app to be tracked for this campaign.\" other:internalname=\"measurement_spec/android_app_url\" other:isinsertable=\"true\" />")
.append("<attr name=\"Objective\" xs:type=\"string\" desc=\"[DEPRECATED] Objective of the Campaign. The field is deprecated. Use ObjectiveType and PromotionType for creating records instead.\" other:isinsertable=\"true\" default=\"BRAND_AWARENESS\" />")
.append("<attr name=\"ObjectiveType\" xs:type=\"string\" desc=\"Objective type of the Campaign.\" other:internalname=\"objective_v2_properties/objective_v2_type\" other:isinsertable=\"true\" default=\"AWARENESS_AND_ENGAGEMENT\" />")
.append("<attr name=\"PromotionType\" xs:type=\"string\" desc=\"Promotion type of the Campaign.\" other:internalname=\"objective_v2_properties/promotion_type\" other:isinsertable=\"true\" />")
.append("<attr name=\"RegulationsRestrictedDeliverySignals\" xs:type=\"bool\" desc=\"Required for Campaigns that run Ads for Credit, Housing, Employment (CHE).\" other:internalname=\"regulations/restricted_delivery_signals\" other:isinsertable=\"true\" />")
.append("<attr name=\"RegulationsCandidateBallotInformation\" xs:type=\"string\" desc=\"The candidate / ballot field is optional, but may be required in certain states.\" other:internalname=\"regulations/candidate_ballot_information\" other:isinsertable=\"true\" />")
.append("<attr name=\"DeliveryStatus\" xs:type=\"string\" readonly=\"true\" desc=\"Delivery status.\" other:internalname=\"delivery_status\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"DELETE\">")
.append("<rsb:set attr=\"operationName\" value=\"Delete\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under CAMPAIGNS.RSD. Its DELETE section matches isDeletable true on the
            // Campaigns row, and the AdSquads script's CampaignId column references Campaigns.Id.
            SnapchatAds.put("CAMPAIGNS.RSD", schemaHandlerBldr7.toString());
            // Clearing the builder after toString does not touch the stored Campaigns script.
            schemaHandlerBldr7.setLength(0);
        }
          
        {
        	// Creatives script: a read-only view with entity creative and GET as its only section.
        	StringBuilder schemaHandlerBldr8 = new StringBuilder();
            // Id is the key and is filterable. AccountId is filterable, mirrored and references
            // Accounts.Id. LongformVideoProperties, AppInstallProperties and WebViewProperties are
            // aggregate columns. Type, PackagingStatus, CallToAction and TopSnapCropPosition are
            // limited by values lists.
            schemaHandlerBldr8.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Creatives\" desc=\"Retrieves all creatives associated with an ad account\" other:entityName=\"creative\">")
.append("<attr name=\"Id\" xs:type=\"string\" desc=\"ID of the creative.\" other:supportedOperators=\"=\" other:filterable=\"true\" key=\"true\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Creative name.\" />")
.append("<attr name=\"Headline\" xs:type=\"string\" desc=\"Creative headline.\" />")
.append("<attr name=\"AccountId\" xs:type=\"string\" desc=\"Creative Account ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:mirror=\"true\" references=\"Accounts.Id\" />")
.append("<attr name=\"Type\" xs:type=\"string\" desc=\"Creative type.\" values=\"SNAP_AD,APP_INSTALL,LONGFORM_VIDEO,WEB_VIEW,DEEP_LINK,AD_TO_LENS,AD_TO_CALL,AD_TO_MESSAGE,PREVIEW,COMPOSITE,FILTER,LENS,LENS_WEB_VIEW,LENS_APP_INSTALL,LENS_DEEP_LINK,LENS_LONGFORM_VIDEO,COLLECTION\" />")
.append("<attr name=\"PackagingStatus\" xs:type=\"string\" desc=\"Packaging Status.\" other:internalname=\"packaging_status\" values=\"PENDING,SUCCESS,IN_PROGRESS\" />")
.append("<attr name=\"ReviewStatus\" xs:type=\"string\" desc=\"Review Status.\" other:internalname=\"review_status\" />")
.append("<attr name=\"Shareable\" xs:type=\"boolean\" desc=\"Allow Users to Share with Friends\" other:internalname=\"shareable\" />")
.append("<attr name=\"TopSnapMediaId\" xs:type=\"string\" desc=\"Top Snap Media ID.\" other:internalname=\"top_snap_media_id\" />")
.append("<attr name=\"CallToAction\" xs:type=\"string\" desc=\"Call to Action.\" other:internalname=\"call_to_action\" values=\"BLANK,INSTALL_NOW,WATCH,VIEW_MORE,WATCH_EPISODE,DOWNLOAD,PLAY,SHOP_NOW,SIGN_UP,USE_APP,APPLY_NOW,BOOK_NOW,BUY_TICKETS,GET_NOW,LISTEN,MORE,ORDER_NOW,READ,SHOW,SHOWTIMES,VIEW,OPEN_APP,TRY\" />")
.append("<attr name=\"TopSnapCropPosition\" xs:type=\"string\" desc=\"Top Snap Crop Position.\" other:internalname=\"top_snap_crop_position\" values=\"OPTIMIZED,MIDDLE,TOP,BOTTOM\" />")
.append("<attr name=\"LongformVideoProperties\" xs:type=\"string\" desc=\"Long Form Video Properties.\" other:internalname=\"longform_video_properties\" other:aggregate=\"true\" />")
.append("<attr name=\"AppInstallProperties\" xs:type=\"string\" desc=\"App Install Properties.\" other:internalname=\"app_install_properties\" other:aggregate=\"true\" />")
.append("<attr name=\"WebViewProperties\" xs:type=\"string\" desc=\"Web View Properties.\" other:internalname=\"web_view_properties\" other:aggregate=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under CREATIVES.RSD. The Ads script's CreativeId column carries no references
            // attribute, so no declared link points at this script's Id.
            SnapchatAds.put("CREATIVES.RSD", schemaHandlerBldr8.toString());
            // Reset after the String was taken, so the Creatives script stays intact.
            schemaHandlerBldr8.setLength(0);
        }
          
        {
        	// DemographicsAgeGroups script: a targeting-option list with just Id as key and Name.
        	StringBuilder schemaHandlerBldr9 = new StringBuilder();
            // Has no filterable column, no input and only a GET section; the same two-column shape
            // recurs in several of the targeting scripts that follow.
            schemaHandlerBldr9.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DemographicsAgeGroups\" desc=\"Lists all age group targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"ID of the target option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the target option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEMOGRAPHICSAGEGROUPS.RSD; its VIEW row flags retrievesTargetingOptions
            // true with all write flags false.
            SnapchatAds.put("DEMOGRAPHICSAGEGROUPS.RSD", schemaHandlerBldr9.toString());
            // The builder is cleared once its String is in the map.
            schemaHandlerBldr9.setLength(0);
        }
          
        {
        	// DemographicsGender script: same Id and Name shape as the age-group list, flagged
        	// retrievesTargetingOptions.
        	StringBuilder schemaHandlerBldr10 = new StringBuilder();
            // GET is its only section and it declares no filterable column.
            schemaHandlerBldr10.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DemographicsGender\" desc=\"Lists all gender targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"ID of the target option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the target option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEMOGRAPHICSGENDER.RSD, matching the DemographicsGender row in
            // addTableRows.
            SnapchatAds.put("DEMOGRAPHICSGENDER.RSD", schemaHandlerBldr10.toString());
            // Reset after toString, with no effect on the stored script.
            schemaHandlerBldr10.setLength(0);
        }
          
        {
        	// DemographicsLanguages script: a targeting-option list with Id as key and Name.
        	StringBuilder schemaHandlerBldr11 = new StringBuilder();
            // Read-only with only a GET section and no filterable column, like the other
            // demographic lists.
            schemaHandlerBldr11.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DemographicsLanguages\" desc=\"Lists all language targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"ID of the target option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the target option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEMOGRAPHICSLANGUAGES.RSD; the row for it sits right after
            // DemographicsGender in addTableRows.
            SnapchatAds.put("DEMOGRAPHICSLANGUAGES.RSD", schemaHandlerBldr11.toString());
            // The String copy is already stored, so clearing the builder is harmless.
            schemaHandlerBldr11.setLength(0);
        }
          
        {
            // DeviceCarriers script: a targeting-option list with Id as key, Name, and
            // ValidCountry.
            StringBuilder schemaHandlerBldr12 = new StringBuilder();
            // ValidCountry maps to valid_country through the internalName spelling with a capital
            // N; the geolocation and interest scripts use that same spelling. GET is the only
            // section.
            schemaHandlerBldr12.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DeviceCarriers\" desc=\"Lists all device carrier targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the targeting option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the targeting option.\" />")
.append("<attr name=\"ValidCountry\" xs:type=\"string\" desc=\"The valid country of the targeting option.\" other:internalName=\"valid_country\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEVICECARRIERS.RSD, matching its VIEW row in addTableRows.
            SnapchatAds.put("DEVICECARRIERS.RSD", schemaHandlerBldr12.toString());
            // Reset after toString, so the DeviceCarriers script keeps its text.
            schemaHandlerBldr12.setLength(0);
        }
          
        {
            // DeviceConnectionTypes script: a targeting-option list with Id as key and Name.
            StringBuilder schemaHandlerBldr13 = new StringBuilder();
            // No filterable column and GET only; TargetingOptionsInternal declares a
            // DeviceConnectionType input under the internal name connection_type.
            schemaHandlerBldr13.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DeviceConnectionTypes\" desc=\"Lists all device connection type targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the target option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the target option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEVICECONNECTIONTYPES.RSD.
            SnapchatAds.put("DEVICECONNECTIONTYPES.RSD", schemaHandlerBldr13.toString());
            // Reset after the stored String was produced.
            schemaHandlerBldr13.setLength(0);
        }
          
        {
            // DeviceMakes script: a targeting-option list with Id as key and Name.
            StringBuilder schemaHandlerBldr14 = new StringBuilder();
            // GET is the only section. TargetingOptionsInternal declares a DeviceMake input with
            // internal name marketing_name that accepts = or IN.
            schemaHandlerBldr14.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DeviceMakes\" desc=\"Lists all device make targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the targeting option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the targeting option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEVICEMAKES.RSD, matching its row in addTableRows.
            SnapchatAds.put("DEVICEMAKES.RSD", schemaHandlerBldr14.toString());
            // Clearing the builder after toString leaves the DeviceMakes script intact.
            schemaHandlerBldr14.setLength(0);
        }
          
        {
            // DeviceOSTypes script: a targeting-option list with Id as key and Name.
            StringBuilder schemaHandlerBldr15 = new StringBuilder();
            // The DeviceOSVersions script references this script's Name column rather than its Id,
            // so Name is the value that links the two lists.
            schemaHandlerBldr15.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DeviceOSTypes\" desc=\"Lists all device OS type targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the targeting option.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the targeting option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEVICEOSTYPES.RSD.
            SnapchatAds.put("DEVICEOSTYPES.RSD", schemaHandlerBldr15.toString());
            // Reset once the String is in the map.
            schemaHandlerBldr15.setLength(0);
        }
          
        {
            // DeviceOSVersions script: a targeting-option list keyed by Id, with a filterable
            // DeviceOSType column.
            StringBuilder schemaHandlerBldr16 = new StringBuilder();
            // DeviceOSType accepts only =, is mirrored, and references DeviceOSTypes.Name, so its
            // values are type names rather than ids. It is the only filterable column in this
            // script.
            schemaHandlerBldr16.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"DeviceOSVersions\" desc=\"Lists all device OS version targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the targeting option.\" />")
.append("<attr name=\"DeviceOSType\" xs:type=\"string\" desc=\"The device OS type.\" other:supportedOperators=\"=\" references=\"DeviceOSTypes.Name\" other:filterable=\"true\" other:mirror=\"true\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the targeting option.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under DEVICEOSVERSIONS.RSD, matching its VIEW row.
            SnapchatAds.put("DEVICEOSVERSIONS.RSD", schemaHandlerBldr16.toString());
            // Reset after toString, leaving the stored DeviceOSVersions script unchanged.
            schemaHandlerBldr16.setLength(0);
        }
          
        {
            // FundingSources script: a read-only view with entity fundingsource and GET only.
            StringBuilder schemaHandlerBldr17 = new StringBuilder();
            // Id and OrganizationId are filterable with =, and OrganizationId references
            // Organizations.Id. BudgetSpent, TotalBudget, AvailableCredit, DailySpendLimit and
            // Value are micro-currency decimals, while Last4, ExpirationYear and ExpirationMonth
            // are typed int. Type, Status, Currency, CardType and DailySpendLimitCurrency are
            // limited by values lists.
            schemaHandlerBldr17.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"FundingSources\" desc=\"Lists all funding sources for the specified Organization.\" other:entityName=\"fundingsource\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"ID of the funding source.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"OrganizationId\" xs:type=\"string\" desc=\"The id of the organization.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"organization_id\" references=\"Organizations.Id\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" desc=\"Date of creation.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" desc=\"Date of last update.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"Type\" xs:type=\"string\" desc=\"Funding Source type.\" values=\"LINE_OF_CREDIT, CREDIT_CARD, COUPON, PAYPAL\" />")
.append("<attr name=\"Status\" xs:type=\"string\" desc=\"Status of the funding source.\" values=\"ACTIVE, REDEEMED, SPENT, EXPIRED, DELETED\" />")
.append("<attr name=\"BudgetSpent\" xs:type=\"decimal\" desc=\"Budget Spent.\" other:internalname=\"budget_spent_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"Currency\" xs:type=\"string\" desc=\"Account currency.\" values=\"USD, CAD, GBP, AUD, EUR\" />")
.append("<attr name=\"TotalBudget\" xs:type=\"decimal\" desc=\"Total Budget.\" other:internalname=\"total_budget_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"AvailableCredit\" xs:type=\"decimal\" desc=\"Total available credit.\" other:internalname=\"available_credit_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"CardType\" xs:type=\"string\" desc=\"Credit Card Type.\" other:internalname=\"card_type\" values=\"AMEX, DINERS_CLUB, DISCOVER, JCB, MAESTRO, MASTERCARD, VISA, UNKNOWN\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"Name of the Credit Card.\" />")
.append("<attr name=\"Last4\" xs:type=\"int\" desc=\"Last 4 digits of the Credit Card.\" other:internalname=\"last_4\" />")
.append("<attr name=\"ExpirationYear\" xs:type=\"int\" desc=\"Expiration year of the Credit Card.\" other:internalname=\"expiration_year\" />")
.append("<attr name=\"ExpirationMonth\" xs:type=\"int\" desc=\"Expiration month of the Credit Card.\" other:internalname=\"expiration_month\" />")
.append("<attr name=\"DailySpendLimit\" xs:type=\"decimal\" desc=\"Daily spend limit for Credit Card.\" other:internalname=\"daily_spend_limit_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"DailySpendLimitCurrency\" xs:type=\"string\" desc=\"Currency for the DailySpendLimit.\" other:internalname=\"daily_spend_limit_currency\" values=\"USD, CAD, GBP, AUD, EUR\" />")
.append("<attr name=\"Value\" xs:type=\"decimal\" desc=\"Value of the COUPON.\" other:internalname=\"value_micro\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"StartDate\" xs:type=\"datetime\" desc=\"Start date of the COUPON.\" other:internalname=\"start_date\" />")
.append("<attr name=\"EndDate\" xs:type=\"datetime\" desc=\"End date of the COUPON.\" other:internalname=\"end_date\" />")
.append("<attr name=\"Email\" xs:type=\"string\" desc=\"Email associated with Paypal.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under FUNDINGSOURCES.RSD. The Accounts script's FundingSourceIds column holds
            // ids but declares no references to this script.
            SnapchatAds.put("FUNDINGSOURCES.RSD", schemaHandlerBldr17.toString());
            // The builder is cleared after its String copy is stored.
            schemaHandlerBldr17.setLength(0);
        }
          
        {
        	// GeolocationCountries script: a targeting-option list of countries keyed by Id.
        	StringBuilder schemaHandlerBldr18 = new StringBuilder();
            // Every column maps to a nested internalName: Id to country/id, Code to country/code2,
            // Latitude and Longitude to lat and lng, and the continent columns to continent paths.
            // Code is the column that the metro, region, zip code and lifestyle scripts reference.
            schemaHandlerBldr18.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GeolocationCountries\" desc=\"Lists all country targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the country.\" other:internalName=\"country/id\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The country name.\" other:internalName=\"country/name\" />")
.append("<attr name=\"Code\" xs:type=\"string\" desc=\"The country code.\" other:internalName=\"country/code2\" />")
.append("<attr name=\"Latitude\" xs:type=\"decimal\" desc=\"The country latitude.\" other:internalName=\"lat\" />")
.append("<attr name=\"Longitude\" xs:type=\"decimal\" desc=\"The country longitude.\" other:internalName=\"lng\" />")
.append("<attr name=\"ContinentId\" xs:type=\"string\" desc=\"The continent ID.\" other:internalName=\"continent/id\" />")
.append("<attr name=\"ContinentName\" xs:type=\"string\" desc=\"The name of the continent.\" other:internalName=\"continent/name\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under GEOLOCATIONCOUNTRIES.RSD; four other scripts point their CountryCode
            // columns at this one's Code.
            SnapchatAds.put("GEOLOCATIONCOUNTRIES.RSD", schemaHandlerBldr18.toString());
            // Reset after toString, so the stored script is unaffected.
            schemaHandlerBldr18.setLength(0);
        }
          
        {
        	// GeolocationMetros script: a targeting-option list of metros keyed by Id.
        	StringBuilder schemaHandlerBldr19 = new StringBuilder();
            // CountryCode is the only filterable column, accepts only =, defaults to us, and
            // references GeolocationCountries.Code. With no filter given, the declared default is
            // us.
            schemaHandlerBldr19.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GeolocationMetros\" desc=\"Lists all metro/dma targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the metro.\" other:internalName=\"metro/id\" />")
.append("<attr name=\"CountryCode\" xs:type=\"string\" desc=\"The country code.\" other:internalName=\"country/code2\" other:supportedOperators=\"=\" other:filterable=\"true\" default=\"us\" references=\"GeolocationCountries.Code\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The metro name.\" other:internalName=\"metro/name\" />")
.append("<attr name=\"Regions\" xs:type=\"string\" desc=\"The metro regions.\" other:internalName=\"metro/regions\" />")
.append("<attr name=\"Latitude\" xs:type=\"decimal\" desc=\"The metro latitude.\" other:internalName=\"lat\" />")
.append("<attr name=\"Longitude\" xs:type=\"decimal\" desc=\"The metro longitude.\" other:internalName=\"lng\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under GEOLOCATIONMETROS.RSD.
            SnapchatAds.put("GEOLOCATIONMETROS.RSD", schemaHandlerBldr19.toString());
            // The builder is reset once the metro script has been stored.
            schemaHandlerBldr19.setLength(0);
        }
          
        {
        	// GeolocationRegions script: a targeting-option list of regions keyed by Id.
        	StringBuilder schemaHandlerBldr20 = new StringBuilder();
            // Shares the metro script's CountryCode column, filterable with =, default us and
            // referencing GeolocationCountries.Code. Code here maps to region/code, which is a
            // different field from the country code2.
            schemaHandlerBldr20.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GeolocationRegions\" desc=\"Lists all region/state targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the region.\" other:internalName=\"region/id\" />")
.append("<attr name=\"CountryCode\" xs:type=\"string\" desc=\"The country code.\" other:internalName=\"country/code2\" other:supportedOperators=\"=\" other:filterable=\"true\" default=\"us\" references=\"GeolocationCountries.Code\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The region name.\" other:internalName=\"region/name\" />")
.append("<attr name=\"Code\" xs:type=\"string\" desc=\"The region code.\" other:internalName=\"region/code\" />")
.append("<attr name=\"Latitude\" xs:type=\"decimal\" desc=\"The region latitude.\" other:internalName=\"lat\" />")
.append("<attr name=\"Longitude\" xs:type=\"decimal\" desc=\"The region longitude.\" other:internalName=\"lng\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under GEOLOCATIONREGIONS.RSD, matching its VIEW row.
            SnapchatAds.put("GEOLOCATIONREGIONS.RSD", schemaHandlerBldr20.toString());
            // Reset after toString, so the regions script keeps its text.
            schemaHandlerBldr20.setLength(0);
        }
          
        {
        	// GeolocationZipCodes script: a targeting-option list keyed by Code rather than Id.
        	StringBuilder schemaHandlerBldr21 = new StringBuilder();
            // Code maps to postalCode. CountryCode is filterable with =, defaults to us and
            // references GeolocationCountries.Code, and CityName maps to city/name.
            schemaHandlerBldr21.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GeolocationZipCodes\" desc=\"Lists all of zipcode targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Code\" key=\"true\" xs:type=\"string\" desc=\"The zip code.\" other:internalName=\"postalCode\" />")
.append("<attr name=\"CountryCode\" xs:type=\"string\" desc=\"The country code.\" other:internalName=\"country/code2\" other:supportedOperators=\"=\" other:filterable=\"true\" default=\"us\" references=\"GeolocationCountries.Code\" />")
.append("<attr name=\"CityName\" xs:type=\"string\" desc=\"The city name.\" other:internalName=\"city/name\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under GEOLOCATIONZIPCODES.RSD.
            SnapchatAds.put("GEOLOCATIONZIPCODES.RSD", schemaHandlerBldr21.toString());
            // Reset after the copy was taken.
            schemaHandlerBldr21.setLength(0);
        }
          
        {
        	// Invoices script: a read-only view with entity invoice and GET only.
        	StringBuilder schemaHandlerBldr22 = new StringBuilder();
            // Both Id (invoice_id) and AccountId (ad_account_id) are marked key, so an invoice row
            // is identified by the pair. Amount is the one column here flagged hasValueInCents,
            // with internal name amount_cent, rather than micro-currency. InvoiceContent is
            // described as Base64 text, and InvoiceStatus is COLLECTED or SENT_FOR_COLLECTION.
            schemaHandlerBldr22.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Invoices\" desc=\"Lists all invoices for a given Ad Account.\" other:entityName=\"invoice\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"Invoice ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"invoice_id\" />")
.append("<attr name=\"AccountId\" key=\"true\" xs:type=\"string\" desc=\"Ad Account ID.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"ad_account_id\" references=\"Accounts.Id\" />")
.append("<attr name=\"OrganizationId\" xs:type=\"string\" desc=\"The ID of the organization.\" other:internalname=\"org_id\" references=\"Organizations.Id\" />")
.append("<attr name=\"NetsuiteFileId\" xs:type=\"string\" desc=\"Snap Internal ID.\" other:internalname=\"netsuite_file_id\" />")
.append("<attr name=\"CustomerName\" xs:type=\"string\" desc=\"Customer name.\" other:internalname=\"customer/name\" />")
.append("<attr name=\"CustomerNetsuiteId\" xs:type=\"string\" desc=\"Snap Internal ID.\" other:internalname=\"customer/netsuite_id\" />")
.append("<attr name=\"DocumentNumber\" xs:type=\"int\" desc=\"Document number.\" other:internalname=\"document_number\" />")
.append("<attr name=\"LineLastModified\" xs:type=\"datetime\" desc=\"The date when the line was last updated.\" other:internalname=\"line_last_modified\" />")
.append("<attr name=\"LastModified\" xs:type=\"datetime\" desc=\"The date when the invoice was last updated.\" other:internalname=\"last_modified\" />")
.append("<attr name=\"Amount\" xs:type=\"decimal\" desc=\"Invoice amount.\" other:internalname=\"amount_cent\" other:hasValueInCents=\"true\" />")
.append("<attr name=\"Currency\" xs:type=\"string\" desc=\"Currency of the invoice.\" values=\"AUD,CAD,EUR,GBP,USD,SEK,DKK,NOK\" />")
.append("<attr name=\"BillingPeriod\" xs:type=\"string\" desc=\"Specifies the billing period.\" other:internalname=\"billing_period\" />")
.append("<attr name=\"DueDate\" xs:type=\"datetime\" desc=\"Due date of the invoice.\" other:internalname=\"due_date\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" desc=\"The creation date of the invoice.\" other:internalname=\"created_at\" />")
.append("<attr name=\"InvoiceStatus\" xs:type=\"string\" desc=\"Indicates whether the invoice has been collected.\" other:internalname=\"invoice_status\" values=\"COLLECTED,SENT_FOR_COLLECTION\" />")
.append("<attr name=\"InvoiceContent\" xs:type=\"string\" desc=\"Bytestream (Base64), this Bytestream can turned into a PDF.\" other:internalname=\"invoice_content\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under INVOICES.RSD, matching its VIEW row with entityName invoice.
            SnapchatAds.put("INVOICES.RSD", schemaHandlerBldr22.toString());
            // Reset after toString; the stored Invoices script is a separate String.
            schemaHandlerBldr22.setLength(0);
        }
          
        {
        	// LocationCategories script: a targeting-option list keyed by Id, with Name, ParentId,
        	// Path and Source.
        	StringBuilder schemaHandlerBldr23 = new StringBuilder();
            // ParentId maps to parent_id and links categories to one another.
            // TargetingOptionsInternal takes a LocationCategoryId input that accepts = or IN.
            schemaHandlerBldr23.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"LocationCategories\" desc=\"Lists all location categories.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the location category.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The location category name.\" />")
.append("<attr name=\"ParentId\" xs:type=\"string\" desc=\"The parent id of the location category.\" other:internalName=\"parent_id\" />")
.append("<attr name=\"Path\" xs:type=\"string\" desc=\"The path of the location category.\" />")
.append("<attr name=\"Source\" xs:type=\"string\" desc=\"The source of the location category.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under LOCATIONCATEGORIES.RSD.
            SnapchatAds.put("LOCATIONCATEGORIES.RSD", schemaHandlerBldr23.toString());
            // The builder is cleared after its String is stored.
            schemaHandlerBldr23.setLength(0);
        }
          
        {
            // Members script: a writable table with all four method sections, entity member and
            // entityRequestLimit 15.
            StringBuilder schemaHandlerBldr24 = new StringBuilder();
            // OrganizationId, DisplayName, MemberStatus and Email are required on insert. Only
            // DisplayName also carries isupdateable, so the others are set on insert alone.
            // MemberStatus is limited to INVITED or MEMBER, and Id, CreatedAt and UpdatedAt are
            // readonly.
            schemaHandlerBldr24.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Members\" desc=\"Lists all members for a specific organization.\" other:entityName=\"member\" other:entityRequestLimit=\"15\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" desc=\"Member Id.\" other:supportedOperators=\"=\" other:filterable=\"true\" />")
.append("<attr name=\"OrganizationId\" xs:type=\"string\" desc=\"The ID of the organization.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:internalname=\"organization_id\" required=\"true\" other:isinsertable=\"true\" references=\"Organizations.Id\" />")
.append("<attr name=\"DisplayName\" xs:type=\"string\" desc=\"Name of the user.\" other:internalname=\"display_name\" required=\"true\" other:isinsertable=\"true\" other:isupdateable=\"true\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The creation date of the entity.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date when the entity was last updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"MemberStatus\" xs:type=\"string\" desc=\"Name of the Advertiser.\" other:internalname=\"member_status\" required=\"true\" other:isinsertable=\"true\" values=\"INVITED,MEMBER\" />")
.append("<attr name=\"Email\" xs:type=\"string\" desc=\"Email address of the user.\" required=\"true\" other:isinsertable=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"DELETE\">")
.append("<rsb:set attr=\"operationName\" value=\"Delete\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under MEMBERS.RSD. Its DELETE section matches isDeletable true on the Members
            // row in addTableRows.
            SnapchatAds.put("MEMBERS.RSD", schemaHandlerBldr24.toString());
            // Reset after toString, leaving the Members script intact.
            schemaHandlerBldr24.setLength(0);
        }
          
        {
            // Interests targeting script keyed by Id, with Name, ParentId, Path and Source.
            StringBuilder schemaHandlerBldr25 = new StringBuilder();
            // Same five-column shape as LocationCategories, with ParentId mapped to parent_id and
            // GET as the only section.
            schemaHandlerBldr25.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"NielsenInterests\" desc=\"Lists all Nielsen Interests targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the Nielsen interest.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The Nielsen interest name.\" />")
.append("<attr name=\"ParentId\" xs:type=\"string\" desc=\"The parent id of the Nielsen interest.\" other:internalName=\"parent_id\" />")
.append("<attr name=\"Path\" xs:type=\"string\" desc=\"The path of the Nielsen interest.\" />")
.append("<attr name=\"Source\" xs:type=\"string\" desc=\"The source of the Nielsen interest.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under NIELSENINTERESTS.RSD, matching its VIEW row.
            SnapchatAds.put("NIELSENINTERESTS.RSD", schemaHandlerBldr25.toString());
            // Reset after the String copy was stored.
            schemaHandlerBldr25.setLength(0);
        }
          
        {
            // Organizations script: a read-only view with entity organization and GET only.
            StringBuilder schemaHandlerBldr26 = new StringBuilder();
            // Id is filterable with = and is the target of the OrganizationId references in the
            // Accounts, BillingCenters, FundingSources, Invoices and Members scripts. Roles and
            // ConfigurationSettings are aggregate columns, and the address and contact columns map
            // to snake_case internal names.
            schemaHandlerBldr26.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Organizations\" desc=\"Lists all the organizations where the authenticated user has access.\" other:entityName=\"organization\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" description=\"Unique identifier of the organization.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" description=\"The organization name.\" />")
.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" description=\"Identifies the date and time when the organization was created.\" other:internalname=\"created_at\" />")
.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" description=\"Identifies the date and time when the organization was updated.\" other:internalname=\"updated_at\" />")
.append("<attr name=\"AddressLine1\" xs:type=\"string\" description=\"Address line 1.\" other:internalname=\"address_line_1\" />")
.append("<attr name=\"Locality\" xs:type=\"string\" description=\"Locality.\" />")
.append("<attr name=\"AdministrativeDistrictLevel1\" xs:type=\"string\" description=\"AdministrativeDistrictLevel.\" other:internalname=\"administrative_district_level_1\" />")
.append("<attr name=\"Country\" xs:type=\"string\" description=\"Country.\" />")
.append("<attr name=\"PostalCode\" xs:type=\"string\" description=\"Zip/Postal Code.\" other:internalname=\"postal_code\" />")
.append("<attr name=\"ContactEmail\" xs:type=\"string\" description=\"Contact email.\" other:internalname=\"contact_email\" />")
.append("<attr name=\"ContactName\" xs:type=\"string\" description=\"Contact name.\" other:internalname=\"contact_name\" />")
.append("<attr name=\"ContactPhone\" xs:type=\"string\" description=\"Contact phone.\" other:internalname=\"contact_phone\" />")
.append("<attr name=\"Type\" xs:type=\"string\" description=\"The organization type.\" />")
.append("<attr name=\"State\" xs:type=\"string\" description=\"The organization state.\" />")
.append("<attr name=\"Roles\" xs:type=\"string\" description=\"Roles.\" other:aggregate=\"true\" />")
.append("<attr name=\"ConfigurationSettings\" xs:type=\"string\" description=\"Configuration settings.\" other:internalname=\"configuration_settings\" other:aggregate=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ORGANIZATIONS.RSD.
            SnapchatAds.put("ORGANIZATIONS.RSD", schemaHandlerBldr26.toString());
            // Clearing the builder after toString does not affect the stored script.
            schemaHandlerBldr26.setLength(0);
        }
          
        {
        	// PlacedVisitationSegmentsInterests script: an interest targeting list keyed by Id,
        	// with Name, ParentId, Path and Source.
        	StringBuilder schemaHandlerBldr27 = new StringBuilder();
            // No filterable column; ParentId maps to parent_id, and GET is the only section.
            schemaHandlerBldr27.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"PlacedVisitationSegmentsInterests\" desc=\"Lists all interest targeting based on Placed Visitation Segments.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the interest.\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The interest name.\" />")
.append("<attr name=\"ParentId\" xs:type=\"string\" desc=\"The parent id of the interest.\" other:internalName=\"parent_id\" />")
.append("<attr name=\"Path\" xs:type=\"string\" desc=\"The path of the interest.\" />")
.append("<attr name=\"Source\" xs:type=\"string\" desc=\"The source of the interest.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under PLACEDVISITATIONSEGMENTSINTERESTS.RSD, matching its VIEW row.
            SnapchatAds.put("PLACEDVISITATIONSEGMENTSINTERESTS.RSD", schemaHandlerBldr27.toString());
            // Reset after toString.
            schemaHandlerBldr27.setLength(0);
        }
          
        {
        	// SnapLifeStyleCategoriesInterests script: a lifestyle-category targeting list keyed
        	// by Id.
        	StringBuilder schemaHandlerBldr28 = new StringBuilder();
            // CountryCode is filterable with =, mirrored, and references
            // GeolocationCountries.Code. Unlike the geolocation scripts, it declares no default
            // country. ParentId maps to parent_id.
            schemaHandlerBldr28.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"SnapLifeStyleCategoriesInterests\" desc=\"Lists all Snap Lifestyle Categories targeting options.\" other:retrievesTargetingOptions=\"true\">")
.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" desc=\"The ID of the targeting option.\" />")
.append("<attr name=\"CountryCode\" xs:type=\"string\" desc=\"The country code.\" other:mirror=\"true\" other:supportedOperators=\"=\" other:filterable=\"true\" references=\"GeolocationCountries.Code\" />")
.append("<attr name=\"Name\" xs:type=\"string\" desc=\"The name of the lifestyle category.\" />")
.append("<attr name=\"ParentId\" xs:type=\"string\" desc=\"The parent ID of the lifestyle category.\" other:internalName=\"parent_id\" />")
.append("<attr name=\"Path\" xs:type=\"string\" desc=\"The path of the lifestyle category.\" />")
.append("<attr name=\"Source\" xs:type=\"string\" desc=\"The source of the lifestyle category.\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under SNAPLIFESTYLECATEGORIESINTERESTS.RSD.
            SnapchatAds.put("SNAPLIFESTYLECATEGORIESINTERESTS.RSD", schemaHandlerBldr28.toString());
            // Reset once the String is in the map.
            schemaHandlerBldr28.setLength(0);
        }
          
        {
            // StatsInternal script: flagged retrievesStats and isinternal. It holds only an info
            // element with no GET or other method section, so it defines columns and issues no
            // operation.
            StringBuilder schemaHandlerBldr29 = new StringBuilder();
            // The filterable StartTime, EndTime, Granularity, Dimension and the two attribution
            // windows come first. SwipeUpAttributionWindow defaults to 28_DAY and
            // ViewAttributionWindow to 1_DAY. Dimension lists eight values, but there are nine
            // DimensionAttribute columns (Country through Make) because lifestyle_category is
            // carried by both InterestCategoryId and InterestCategoryName. Gender and Age share
            // DIMENSION_NAME demographics, matching the note that those two may be combined.
            schemaHandlerBldr29.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"StatsInternal\" desc=\"This script contains all the common columns for the tables which retrieve stats.\" other:retrievesStats=\"true\" other:isinternal=\"true\">")
.append("<attr name=\"StartTime\" xs:type=\"datetime\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Scopes the retrieved data to data collected in the window of time between StartTime and EndTime. Must be expressed in whole hours.\" other:repeatElementEndsWith=\"_stat\" other:internalname=\"start_time\" other:urlParameterName=\"start_time\" />")
.append("<attr name=\"EndTime\" xs:type=\"datetime\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Scopes the retrieved data to data collected in the window of time between StartTime and EndTime. Must be expressed in whole hours.\" other:repeatElementEndsWith=\"_stat\" other:internalname=\"end_time\" other:urlParameterName=\"end_time\" />")
.append("<attr name=\"FinalizedDataEndTime\" xs:type=\"datetime\" desc=\"This defines the time up until when reporting metrics are finalized. You can query for all metrics before this time including uniques and reach and they will have the final numbers. For any time after the FinalizedDataEndTime the metrics are still undergoing de-duplication and finalization and may change accordingly.\" other:repeatElementEndsWith=\"_stat\" other:internalname=\"finalized_data_end_time\" />")
.append("<attr name=\"IntervalStartTime\" xs:type=\"datetime\" desc=\"Start time of the current interval. This applies only to Granularity DAY and HOUR. \" other:repeatElementEndsWith=\"timeseries\" other:internalname=\"start_time\" />")
.append("<attr name=\"IntervalEndTime\" xs:type=\"datetime\" desc=\"End time of the current interval. This applies only to Granularity DAY and HOUR.\" other:repeatElementEndsWith=\"timeseries\" other:internalname=\"end_time\" />")
.append("<attr name=\"Granularity\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Determines how granular the data points will be returned within the time range specified by StartTime and EndTime. For instance, when set to HOUR, you will be presented with a datapoint for each hour between StartTime and EndTime. \" values=\"LIFETIME,TOTAL,DAY,HOUR\" default=\"DAY\" other:mirror=\"true\" />")
.append("<attr name=\"Dimension\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"You can get reporting insights based on different geographic, demographic, interest-based, and device-based dimensions. You can only query one dimension at a time unless you are querying age and gender which may be combined.\" other:urlParameterName=\"report_dimension\" values=\"country,region,dma,gender,age,lifestyle_category,os,make\" other:mirror=\"true\" />")
.append("<attr name=\"SwipeUpAttributionWindow\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Attribution window for swipe ups.\" other:repeatElementEndsWith=\"_stat\" other:internalname=\"swipe_up_attribution_window\" other:urlParameterName=\"swipe_up_attribution_window\" values=\"1_DAY,7_DAY,28_DAY\" default=\"28_DAY\" />")
.append("<attr name=\"ViewAttributionWindow\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Attribution window for views.\" other:repeatElementEndsWith=\"_stat\" other:internalname=\"view_attribution_window\" other:urlParameterName=\"view_attribution_window\" values=\"1_HOUR,3_HOUR,6_HOUR,1_DAY,7_DAY,28_DAY\" default=\"1_DAY\" />")
.append("<attr name=\"Country\" xs:type=\"string\" desc=\"ISO country code.\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"country\" other:HIERARCHY_NAME=\"country\" other:dimensionName=\"country\" other:dimensionCategory=\"geos\" />")
.append("<attr name=\"Region\" xs:type=\"string\" desc=\"Region.\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"region\" other:HIERARCHY_NAME=\"region\" other:dimensionName=\"region\" other:dimensionCategory=\"geos\" />")
.append("<attr name=\"DMA\" xs:type=\"int\" desc=\"DMA numeric code.\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"dma\" other:HIERARCHY_NAME=\"dma\" other:dimensionName=\"dma\" other:dimensionCategory=\"geos\" />")
.append("<attr name=\"Gender\" xs:type=\"string\" desc=\"Gender.\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"demographics\" other:HIERARCHY_NAME=\"gender\" other:dimensionName=\"gender\" other:dimensionCategory=\"demographics\" />")
.append("<attr name=\"Age\" xs:type=\"string\" desc=\"Age bucket.\" other:internalname=\"age_bucket\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"demographics\" other:HIERARCHY_NAME=\"age\" other:dimensionName=\"age\" other:dimensionCategory=\"demographics\" />")
.append("<attr name=\"InterestCategoryId\" xs:type=\"string\" desc=\"SnapchatAds User Lifestyle Interest Category Id.\" other:internalname=\"interest_category_id\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"interests\" other:HIERARCHY_NAME=\"lifestyle_category\" other:dimensionName=\"lifestyle_category\" other:dimensionCategory=\"interests\" />")
.append("<attr name=\"InterestCategoryName\" xs:type=\"string\" desc=\"SnapchatAds User Lifestyle Interest Category Name.\" other:internalname=\"interest_category_name\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"interests\" other:HIERARCHY_NAME=\"lifestyle_category\" other:dimensionName=\"lifestyle_category\" other:dimensionCategory=\"interests\" />")
.append("<attr name=\"OS\" xs:type=\"string\" desc=\"Device Operating System.\" other:internalname=\"operating_system\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"os\" other:HIERARCHY_NAME=\"os\" other:dimensionName=\"os\" other:dimensionCategory=\"devices\" />")
.append("<attr name=\"Make\" xs:type=\"string\" desc=\"Device Make (e.g., Apple, Samsung)\" other:OLAPType=\"DimensionAttribute\" other:dimension=\"True\" other:DIMENSION_NAME=\"make\" other:HIERARCHY_NAME=\"make\" other:dimensionName=\"make\" other:dimensionCategory=\"devices\" />")
.append("<attr name=\"Impressions\" xs:type=\"int\" desc=\"Impression Count.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Swipes\" xs:type=\"int\" desc=\"Swipe-Up Count.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ViewTimeMillis\" xs:type=\"long\" desc=\"Use screen_time_millis instead. Total Time Spent on top Snap Ad (milliseconds).\" other:internalname=\"view_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ScreenTimeMillis\" xs:type=\"long\" desc=\"Total Time Spent on top Snap Ad (milliseconds).\" other:internalname=\"screen_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Quartile1\" xs:type=\"int\" desc=\"Video Views to 25%.\" other:internalname=\"quartile_1\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Quartile2\" xs:type=\"int\" desc=\"Video Views to 50%.\" other:internalname=\"quartile_2\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Quartile3\" xs:type=\"int\" desc=\"Video Views to 75%.\" other:internalname=\"quartile_3\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ViewCompletion\" xs:type=\"int\" desc=\"Video Views to completion.\" other:internalname=\"view_completion\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Spend\" xs:type=\"decimal\" desc=\"Amount Spent.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"VideoViews\" xs:type=\"int\" desc=\"The total number of impressions that meet the qualifying video view criteria of at least 2 seconds of consecutive watch time or a swipe up action on the Top Snap.\" other:internalname=\"video_views\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AndroidInstalls\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AndroidInstallsApp\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AndroidInstallsWeb\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AndroidInstallsSwipeUp\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AndroidInstallsAppSwipeUp\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AndroidInstallsWebSwipeUp\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AndroidInstallsView\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AndroidInstallsAppView\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AndroidInstallsWebView\" xs:type=\"int\" desc=\"Number of Android App Installs.\" other:internalname=\"android_installs_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"AttachmentAvgViewTimeMillis\" xs:type=\"long\" desc=\"Average Attachment View Time (milli-seconds).\" other:internalname=\"attachment_avg_view_time_millis\" other:OLAPType=\"Measure\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"AttachmentFrequency\" xs:type=\"double\" desc=\"Average number of Attachment Views per User Reached.\" other:internalname=\"attachment_frequency\" other:OLAPType=\"Measure\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"AttachmentQuartile1\" xs:type=\"int\" desc=\"Long Form Video Views to 25%.\" other:internalname=\"attachment_quartile_1\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AttachmentQuartile2\" xs:type=\"int\" desc=\"Long Form Video Views to 50%.\" other:internalname=\"attachment_quartile_2\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AttachmentQuartile3\" xs:type=\"int\" desc=\"Long Form Video Views to 75%.\" other:internalname=\"attachment_quartile_3\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AttachmentTotalViewTimeMillis\" xs:type=\"long\" desc=\"Total Attachment View Time (milli-seconds).\" other:internalname=\"attachment_total_view_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AttachmentUniques\" xs:type=\"int\" desc=\"Number of unique attachment impressions.\" other:internalname=\"attachment_uniques\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"AttachmentViewCompletion\" xs:type=\"int\" desc=\"Long Form Video Views to completion.\" other:internalname=\"attachment_view_completion\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AttachmentVideoViews\" xs:type=\"int\" desc=\"Long Form Video Attachment Views, viewed for at least 10 consecutive seconds or reached 97% of the Long Form Video duration.\" other:internalname=\"attachment_video_views\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"AvgViewTimeMillis\" xs:type=\"long\" desc=\"Use avg_screen_time_millis instead. Average Top Snap view time per User Reached.\" other:internalname=\"avg_view_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"AvgScreenTimeMillis\" xs:type=\"long\" desc=\"Average Top Snap view time across all impressions.\" other:internalname=\"avg_screen_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"Frequency\" xs:type=\"double\" desc=\"Average number of Impressions per User Reached.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"IosInstalls\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"IosInstallsApp\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"IosInstallsWeb\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"IosInstallsSwipeUp\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"IosInstallsAppSwipeUp\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"IosInstallsWebSwipeUp\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"IosInstallsView\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"IosInstallsAppView\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"IosInstallsWebView\" xs:type=\"int\" desc=\"Number of iOS App Installs.\" other:internalname=\"ios_installs_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"SwipeUpPercent\" xs:type=\"double\" desc=\"% of Impressions that Swiped-Up.\" other:internalname=\"swipe_up_percent\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"TotalInstalls\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"TotalInstallsApp\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"TotalInstallsWeb\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"TotalInstallsSwipeUp\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"TotalInstallsAppSwipeUp\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"TotalInstallsWebSwipeUp\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"TotalInstallsView\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"TotalInstallsAppView\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"TotalInstallsWebView\" xs:type=\"int\" desc=\"Total number of App Installs.\" other:internalname=\"total_installs_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"Uniques\" xs:type=\"int\" desc=\"Number of unique impressions.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"VideoViewsTimeBased\" xs:type=\"int\" desc=\"The total number of impressions that meet the qualifying video view criteria of at least 2 seconds, not including swipe ups.\" other:internalname=\"video_views_time_based\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"VideoViews15s\" xs:type=\"int\" desc=\"The total number of impressions that meet the qualifying video view criteria of at least 15 seconds, or 97% completion if it?s shorter than 15 seconds, or a swipe up action on the ad.\" other:internalname=\"video_views_15s\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"StoryOpens\" xs:type=\"int\" desc=\"Number of times users tapped on the ad tile in the feed to view the Story Ad.\" other:internalname=\"story_opens\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"StoryCompletes\" xs:type=\"int\" desc=\"Number of times users viewed through to the last Snap of your Story Ad.\" other:internalname=\"story_completes\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"PositionImpressions\" xs:type=\"int\" desc=\"The impression number for this story ad position.\" other:internalname=\"position_impressions\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"PositionUniques\" xs:type=\"int\" desc=\"The unique viewer numbers for this story ad position.\" other:internalname=\"position_uniques\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"PositionFrequency\" xs:type=\"double\" desc=\"The frequency for this story ad position.\" other:internalname=\"position_frequency\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"PositionScreenTimeMillis\" xs:type=\"long\" desc=\"The total view time in milliseconds for this story ad position.\" other:internalname=\"position_screen_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"PositionSwipeUpPercent\" xs:type=\"double\" desc=\"The swipe up rate for this story ad position.\" other:internalname=\"position_swipe_up_percent\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"AvgPositionScreenTimeMillis\" xs:type=\"long\" desc=\"The average view time for this story ad position.\" other:internalname=\"avg_position_screen_time_millis\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:isAdditiveField=\"false\" />")
.append("<attr name=\"Shares\" xs:type=\"int\" desc=\"Number of times lens/filter was shared in a Chat or Story.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"Saves\" xs:type=\"int\" desc=\"Number of times lens/filter was saved to Memories.\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchases\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesValue\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSave\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartCheckout\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddCart\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionViewContent\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddBilling\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSignUps\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSearches\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLevelCompletes\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAppOpens\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPageViews\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSubscribe\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdClick\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdView\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionCompleteTutorial\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionInvite\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLogin\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionShare\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionReserve\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAchievementUnlocked\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddToWishlist\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSpendCredits\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionRate\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartTrial\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionListView\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent1\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent2\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent3\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent4\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent5\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesValueSwipeUp\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartCheckoutSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddCartSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionViewContentSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddBillingSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSignUpsSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSearchesSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLevelCompletesSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAppOpensSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPageViewsSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSubscribeSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdClickSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdViewSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionCompleteTutorialSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionInviteSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLoginSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionShareSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionReserveSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAchievementUnlockedSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddToWishlistSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSpendCreditsSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionRateSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartTrialSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionListViewSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent1SwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent2SwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent3SwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent4SwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent5SwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesView\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesValueView\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveView\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartCheckoutView\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddCartView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionViewContentView\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddBillingView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSignUpsView\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSearchesView\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLevelCompletesView\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAppOpensView\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPageViewsView\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSubscribeView\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdClickView\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAdViewView\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionCompleteTutorialView\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionInviteView\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionLoginView\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionShareView\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionReserveView\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAchievementUnlockedView\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionAddToWishlistView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionSpendCreditsView\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionRateView\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionStartTrialView\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionListViewView\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent1View\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent2View\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent3View\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent4View\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"CustomEvent5View\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:isMetric=\"true\" />")
.append("<attr name=\"ConversionPurchasesApp\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueApp\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveApp\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutApp\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartApp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentApp\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingApp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsApp\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesApp\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesApp\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensApp\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsApp\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeApp\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickApp\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewApp\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialApp\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteApp\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginApp\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareApp\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveApp\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedApp\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistApp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsApp\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateApp\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialApp\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewApp\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1App\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2App\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3App\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4App\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5App\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_app\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueAppSwipeUp\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewAppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1AppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2AppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3AppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4AppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5AppSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_app_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesAppView\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueAppView\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveAppView\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutAppView\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartAppView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentAppView\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingAppView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsAppView\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesAppView\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesAppView\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensAppView\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsAppView\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeAppView\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickAppView\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewAppView\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialAppView\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteAppView\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginAppView\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareAppView\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveAppView\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedAppView\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistAppView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsAppView\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateAppView\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialAppView\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewAppView\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1AppView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2AppView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3AppView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4AppView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5AppView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_app_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesWeb\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueWeb\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveWeb\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutWeb\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartWeb\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentWeb\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingWeb\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsWeb\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesWeb\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesWeb\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensWeb\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsWeb\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeWeb\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickWeb\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewWeb\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialWeb\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteWeb\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginWeb\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareWeb\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveWeb\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedWeb\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistWeb\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsWeb\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateWeb\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialWeb\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewWeb\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1Web\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2Web\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3Web\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4Web\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5Web\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_web\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueWebSwipeUp\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewWebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1WebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2WebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3WebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4WebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5WebSwipeUp\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_web_swipe_up\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesWebView\" xs:type=\"int\" desc=\"Number of attributed 'PURCHASE' conversion events.\" other:internalname=\"conversion_purchases_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPurchasesValueWebView\" xs:type=\"decimal\" desc=\"Value of attributed 'PURCHASE' conversion events (microcurrency in Ad Account's currency).\" other:internalname=\"conversion_purchases_value_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" other:hasValueInMicroCurrency=\"true\" />")
.append("<attr name=\"ConversionSaveWebView\" xs:type=\"int\" desc=\"Number of attributed 'SAVE' conversion events.\" other:internalname=\"conversion_save_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartCheckoutWebView\" xs:type=\"int\" desc=\"Number of attributed 'START_CHECKOUT' conversion events.\" other:internalname=\"conversion_start_checkout_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddCartWebView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_CART' conversion events.\" other:internalname=\"conversion_add_cart_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionViewContentWebView\" xs:type=\"int\" desc=\"Number of attributed 'VIEW_CONTENT' conversion events.\" other:internalname=\"conversion_view_content_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddBillingWebView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_BILLING' conversion events.\" other:internalname=\"conversion_add_billing_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSignUpsWebView\" xs:type=\"int\" desc=\"Number of attributed 'SIGN_UP' conversion events.\" other:internalname=\"conversion_sign_ups_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSearchesWebView\" xs:type=\"int\" desc=\"Number of attributed 'SEARCH' conversion events.\" other:internalname=\"conversion_searches_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLevelCompletesWebView\" xs:type=\"int\" desc=\"Number of attributed 'LEVEL_COMPLETE' conversion events.\" other:internalname=\"conversion_level_completes_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAppOpensWebView\" xs:type=\"int\" desc=\"Number of attributed 'APP_OPEN' conversion events.\" other:internalname=\"conversion_app_opens_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionPageViewsWebView\" xs:type=\"int\" desc=\"Number of attributed 'PAGE_VIEW' conversion events.\" other:internalname=\"conversion_page_views_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSubscribeWebView\" xs:type=\"int\" desc=\"Number of attributed 'SUBSCRIBE' conversion events.\" other:internalname=\"conversion_subscribe_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdClickWebView\" xs:type=\"int\" desc=\"Number of attributed 'AD_CLICK' conversion events.\" other:internalname=\"conversion_ad_click_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAdViewWebView\" xs:type=\"int\" desc=\"Number of attributed 'AD_VIEW' conversion events.\" other:internalname=\"conversion_ad_view_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionCompleteTutorialWebView\" xs:type=\"int\" desc=\"Number of attributed 'COMPLETE_TUTORIAL' conversion events.\" other:internalname=\"conversion_complete_tutorial_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionInviteWebView\" xs:type=\"int\" desc=\"Number of attributed 'INVITE' conversion events.\" other:internalname=\"conversion_invite_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionLoginWebView\" xs:type=\"int\" desc=\"Number of attributed 'LOGIN' conversion events.\" other:internalname=\"conversion_login_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionShareWebView\" xs:type=\"int\" desc=\"Number of attributed 'SHARE' conversion events.\" other:internalname=\"conversion_share_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionReserveWebView\" xs:type=\"int\" desc=\"Number of attributed 'RESERVE' conversion events.\" other:internalname=\"conversion_reserve_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAchievementUnlockedWebView\" xs:type=\"int\" desc=\"Number of attributed 'ACHIEVEMENT_UNLOCKED' conversion events.\" other:internalname=\"conversion_achievement_unlocked_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionAddToWishlistWebView\" xs:type=\"int\" desc=\"Number of attributed 'ADD_TO_WISHLIST' conversion events.\" other:internalname=\"conversion_add_to_wishlist_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionSpendCreditsWebView\" xs:type=\"int\" desc=\"Number of attributed 'SPENT_CREDITS' conversion events.\" other:internalname=\"conversion_spend_credits_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionRateWebView\" xs:type=\"int\" desc=\"Number of attributed 'RATE' conversion events.\" other:internalname=\"conversion_rate_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionStartTrialWebView\" xs:type=\"int\" desc=\"Number of attributed 'START_TRIAL' conversion events.\" other:internalname=\"conversion_start_trial_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"ConversionListViewWebView\" xs:type=\"int\" desc=\"Number of attributed 'LIST_VIEW' conversion events.\" other:internalname=\"conversion_list_view_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent1WebView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_1' conversion events.\" other:internalname=\"custom_event_1_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent2WebView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_2' conversion events.\" other:internalname=\"custom_event_2_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent3WebView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_3' conversion events.\" other:internalname=\"custom_event_3_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent4WebView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_4' conversion events.\" other:internalname=\"custom_event_4_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<attr name=\"CustomEvent5WebView\" xs:type=\"int\" desc=\"Number of attributed 'CUSTOM_EVENT_5' conversion events.\" other:internalname=\"custom_event_5_web_view\" other:OLAPType=\"Measure\" other:dimension=\"False\" />")
.append("<input name=\"ConversionSourceTypes\" xs:type=\"string\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Conversion source breakout by platform. Possible values are web,app,total. The default value is set to 'web,app,total'\" other:urlParameterName=\"conversion_source_types\" />")
.append("<input name=\"RetrieveSampleStats\" xs:type=\"bool\" other:filterable=\"true\" other:supportedoperators=\"=\" desc=\"Whether to return sample (fake) stats or not.\" other:urlParameterName=\"test\" />")
.append("</rsb:info>")
.append("</rsb:script>");
            // Stored under STATSINTERNAL.RSD. The measures follow a fixed family pattern: each
            // conversion event appears as a base, SwipeUp and View column flagged isMetric, and as
            // App, AppSwipeUp, AppView, Web, WebSwipeUp and WebView breakouts without isMetric.
            // Columns such as Uniques, Frequency and AvgScreenTimeMillis carry isAdditiveField
            // false, while plain counts such as Impressions and Swipes do not.
            SnapchatAds.put("STATSINTERNAL.RSD", schemaHandlerBldr29.toString());
            // Reset after toString, so the long StatsInternal text survives intact in the map.
            schemaHandlerBldr29.setLength(0);
        }
          
        {
        	// Sys_Connect system script: an empty info element followed by top-level steps, with
        	// no method sections.
        	StringBuilder schemaHandlerBldr30 = new StringBuilder();
            // Sets operationName to testconnection and pushes the shared provider op directly. It
            // declares no columns or inputs and has no descriptor row in addTableRows.
            schemaHandlerBldr30.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\"></rsb:info>")
.append("<rsb:set attr=\"operationName\" value=\"testconnection\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under SYS_CONNECT.RSD.
            SnapchatAds.put("SYS_CONNECT.RSD", schemaHandlerBldr30.toString());
            // Reset after the copy was taken.
            schemaHandlerBldr30.setLength(0);
        }
          
        {
            // Sys_Data system script: accepts any input through the wildcard name and requires a
            // Table input naming the target table.
            StringBuilder schemaHandlerBldr31 = new StringBuilder();
            // Carries all four method sections (Select, Insert, Update, Delete), so it is the one
            // script here that combines a wildcard input with every operation. It has no
            // descriptor row.
            schemaHandlerBldr31.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Sys_Data\" description=\"This is a system table that provides data from the specified table. Normally you do not use this table directly. \">")
.append("<input name=\"*\" desc=\"Input varies depending on the table.\" />")
.append("<input name=\"Table\" desc=\"The name of the table.\" required=\"true\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"POST\">")
.append("<rsb:set attr=\"operationName\" value=\"Insert\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"MERGE\">")
.append("<rsb:set attr=\"operationName\" value=\"Update\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("<rsb:script method=\"DELETE\">")
.append("<rsb:set attr=\"operationName\" value=\"Delete\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under SYS_DATA.RSD; hasAttribute("sys_data.rsd") is true on the default
            // catalog, while hasAttribute("sys_data") is false because the extension is part of
            // the key.
            SnapchatAds.put("SYS_DATA.RSD", schemaHandlerBldr31.toString());
            // Reset after toString.
            schemaHandlerBldr31.setLength(0);
        }
          
        {
        	// Sys_TableColumns system script: declares the metadata columns ColumnName, IsKey,
        	// SystemDataType, IsReadOnly, IsNullable, IsDBGenerated and Description, plus a
        	// TableName input.
        	StringBuilder schemaHandlerBldr32 = new StringBuilder();
            // Sets no operationName; it pushes snapchatadsadoListColumns directly instead of the
            // provider op used by the table scripts.
            schemaHandlerBldr32.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Sys_TableColumns\" description=\"This is a system table that lists the metadata of the table columns.\">")
.append("<attr name=\"ColumnName\" desc=\"The name of the column.\" />")
.append("<attr name=\"IsKey\" desc=\"Whether or not the column is a key.\" xs:type=\"boolean\" />")
.append("<attr name=\"SystemDataType\" desc=\"The data type of the column.\" />")
.append("<attr name=\"IsReadOnly\" desc=\"Whether or not the column is read-only.\" xs:type=\"boolean\" />")
.append("<attr name=\"IsNullable\" desc=\"Whether or not the column is nullable.\" xs:type=\"boolean\" />")
.append("<attr name=\"IsDBGenerated\" desc=\"Whether or not the column will have a default value.\" xs:type=\"string\" />")
.append("<attr name=\"Description\" desc=\"The description of the column.\" />")
.append("<input name=\"TableName\" desc=\"The name of the table to describe.\" />")
.append("</rsb:info>")
.append("<rsb:push op=\"snapchatadsadoListColumns\" />")
.append("</rsb:script>");
            // Stored under SYS_TABLECOLUMNS.RSD.
            SnapchatAds.put("SYS_TABLECOLUMNS.RSD", schemaHandlerBldr32.toString());
            // Reset after the String was stored.
            schemaHandlerBldr32.setLength(0);
        }
          
        {
        	// Sys_Tables system script: declares Id, SchemaName, CatalogName, Type, a table-type
        	// column and TableName.
        	StringBuilder schemaHandlerBldr33 = new StringBuilder();
            // Like Sys_TableColumns it sets no operationName and pushes its own op,
            // snapchatadsadoListViews.
            schemaHandlerBldr33.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"Sys_Tables\" description=\"This is a system table that provides a list of tables.\">")
.append("<attr name=\"Id\" desc=\"The Id of the column.\" />")
.append("<attr name=\"SchemaName\" desc=\"The name of the Schema.\" />")
.append("<attr name=\"CatalogName\" desc=\"The name of the Catalogue.\" />")
.append("<attr name=\"Type\" desc=\"Type of columns\" />")
.append("<attr name=\"TableType#\" desc=\"The table type.\" />")
.append("<attr name=\"TableName\" desc=\"The name of the table.\" />")
.append("</rsb:info>")
.append("<rsb:push op=\"snapchatadsadoListViews\" />")
.append("</rsb:script>");
            // Stored under SYS_TABLES.RSD.
            SnapchatAds.put("SYS_TABLES.RSD", schemaHandlerBldr33.toString());
            // Reset once the String is in the map.
            schemaHandlerBldr33.setLength(0);
        }
          
        {
        	// TargetingOptionsInternal script: flagged isinternal, with GET as its only section.
        	// It declares inputs only, no attr columns.
        	StringBuilder schemaHandlerBldr34 = new StringBuilder();
            // Inputs that take lists (AgeGroup, Language, AdvancedDemographics, DeviceCarrierId,
            // DeviceMake, RegionId, MetroId, ZipCode, LocationCategoryId, SegmentId,
            // InterestCategoryId) accept = or IN, and the rest accept only =. dimensionCategory
            // groups them into demographics, devices, geos, locations, locations/circles, segments
            // and interests. LocationProximityUnit and Unit default to METERS. The two expansion
            // flags give an other:path instead of an internalName.
            schemaHandlerBldr34.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"TargetingOptionsInternal\" desc=\"Lists all targeting options.\" other:isinternal=\"true\">")
.append("<input name=\"AgeGroup\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Age group targeting option.\" other:internalName=\"age_groups\" xs:type=\"string\" other:dimensionCategory=\"demographics\" other:DIMENSION_NAME=\"demographics\" other:dimension=\"True\" other:HIERARCHY_NAME=\"AgeGroup\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"MinAge\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Minimum age targeting option.\" other:internalName=\"min_age\" xs:type=\"string\" other:dimensionCategory=\"demographics\" />")
.append("<input name=\"MaxAge\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Maximum targeting option.\" other:internalName=\"max_age\" xs:type=\"string\" other:dimensionCategory=\"demographics\" />")
.append("<input name=\"Gender\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Gender targeting option.\" other:internalName=\"gender\" xs:type=\"string\" other:dimensionCategory=\"demographics\" other:DIMENSION_NAME=\"demographics\" other:dimension=\"True\" other:HIERARCHY_NAME=\"Gender\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"Language\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Language targeting option.\" other:internalName=\"language\" xs:type=\"string\" other:dimensionCategory=\"demographics\" other:DIMENSION_NAME=\"demographics\" other:dimension=\"True\" other:HIERARCHY_NAME=\"Languge\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"AdvancedDemographics\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Advanced demographics targeting option.\" other:internalName=\"advanced_demographics\" xs:type=\"string\" other:dimensionCategory=\"demographics\" other:DIMENSION_NAME=\"demographics\" other:dimension=\"True\" other:HIERARCHY_NAME=\"AdvancedDemographics\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"DeviceConnectionType\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Device connection type targeting option.\" other:internalName=\"connection_type\" xs:type=\"string\" other:dimensionCategory=\"devices\" other:DIMENSION_NAME=\"devices\" other:dimension=\"True\" other:HIERARCHY_NAME=\"DeviceConnectionType\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"DeviceOSType\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Device OS type targeting option.\" other:internalName=\"os_type\" xs:type=\"string\" other:dimensionCategory=\"devices\" other:DIMENSION_NAME=\"devices\" other:dimension=\"True\" other:HIERARCHY_NAME=\"DeviceOSType\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"DeviceOSVersionMin\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Device OS min version targeting option.\" other:internalName=\"os_version_min\" other:dimensionCategory=\"devices\" />")
.append("<input name=\"DeviceOSVersionMax\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Device OS max version targeting option.\" other:internalName=\"os_version_max\" other:dimensionCategory=\"devices\" />")
.append("<input name=\"DeviceCarrierId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Device carrier ID targeting option.\" other:internalName=\"carrier_id\" xs:type=\"string\" other:dimensionCategory=\"devices\" other:DIMENSION_NAME=\"devices\" other:dimension=\"True\" other:HIERARCHY_NAME=\"DeviceCarrierId\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"DeviceMake\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Device make targeting option.\" other:internalName=\"marketing_name\" xs:type=\"string\" other:dimensionCategory=\"devices\" other:DIMENSION_NAME=\"devices\" other:dimension=\"True\" other:HIERARCHY_NAME=\"DeviceMake\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"CountryCode\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Country code targeting option.\" other:internalName=\"country_code\" xs:type=\"string\" other:dimensionCategory=\"geos\" other:DIMENSION_NAME=\"geos\" other:dimension=\"True\" other:HIERARCHY_NAME=\"CountryCode\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"RegionId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Region/State ID targeting option.\" other:internalName=\"region_id\" xs:type=\"string\" other:dimensionCategory=\"geos\" other:DIMENSION_NAME=\"geos\" other:dimension=\"True\" other:HIERARCHY_NAME=\"RegionId\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"MetroId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Metro/DMA ID targeting option.\" other:internalName=\"metro_id\" xs:type=\"string\" other:dimensionCategory=\"geos\" other:DIMENSION_NAME=\"geos\" other:dimension=\"True\" other:HIERARCHY_NAME=\"MetroId\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"ZipCode\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"ZipCode targeting option.\" other:internalName=\"postal_code\" xs:type=\"string\" other:dimensionCategory=\"geos\" other:DIMENSION_NAME=\"geos\" other:dimension=\"True\" other:HIERARCHY_NAME=\"ZipCode\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"LocationCategoryId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Location category ID targeting option.\" other:internalName=\"location_type\" xs:type=\"string\" other:dimensionCategory=\"locations\" other:DIMENSION_NAME=\"locations\" other:dimension=\"True\" other:HIERARCHY_NAME=\"LocationCategoryId\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"LocationProximity\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Proximity to selected location categories.\" other:internalName=\"proximity\" xs:type=\"int\" other:dimensionCategory=\"locations\" other:DIMENSION_NAME=\"locations\" other:dimension=\"True\" other:HIERARCHY_NAME=\"LocationProximity\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"LocationProximityUnit\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Unit to be used for radius.\" other:internalName=\"proximity_unit\" xs:type=\"string\" other:dimensionCategory=\"locations\" default=\"METERS\" values=\"METERS,KILOMETERS,FEET,MILES\" />")
.append("<input name=\"Latitude\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Latitude in decimal degrees.\" other:internalName=\"latitude\" xs:type=\"decimal\" other:dimensionCategory=\"locations/circles\" other:DIMENSION_NAME=\"locations\" other:dimension=\"True\" other:HIERARCHY_NAME=\"Latitude\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"Longitude\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Longitude in decimal degrees.\" other:internalName=\"longitude\" xs:type=\"decimal\" other:dimensionCategory=\"locations/circles\" other:DIMENSION_NAME=\"locations\" other:dimension=\"True\" other:HIERARCHY_NAME=\"Longitude\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"Radius\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Radius in meters (minimum 96 meters and maximum 100000 meters).\" other:internalName=\"radius\" xs:type=\"int\" other:dimensionCategory=\"locations/circles\" other:DIMENSION_NAME=\"locations\" other:dimension=\"True\" other:HIERARCHY_NAME=\"Radius\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"Unit\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Unit to be used for radius.\" other:internalName=\"unit\" xs:type=\"string\" other:dimensionCategory=\"locations/circles\" default=\"METERS\" values=\"METERS,KILOMETERS,FEET,MILES\" />")
.append("<input name=\"SegmentId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Segment ID targeting option.\" other:internalName=\"segment_id\" xs:type=\"string\" other:dimensionCategory=\"segments\" other:DIMENSION_NAME=\"segments\" other:dimension=\"True\" other:HIERARCHY_NAME=\"segment_id\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"InterestCategoryId\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" desc=\"Interest category ID targeting option.\" other:internalName=\"category_id\" xs:type=\"string\" other:dimensionCategory=\"interests\" other:DIMENSION_NAME=\"interests\" other:dimension=\"True\" other:HIERARCHY_NAME=\"InterestCategoryId\" other:OLAPType=\"DimensionAttribute\" />")
.append("<input name=\"RegulatedContent\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Flag to mark content within the Ad Squad as Regulated Content.\" xs:type=\"bool\" other:internalName=\"regulated_content\" />")
.append("<input name=\"EnableTargetingInterestExpansion\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Expands targeting based on interest targeting.\" xs:type=\"bool\" other:path=\"auto_expansion_options/interest_expansion_option/enabled\" />")
.append("<input name=\"EnableTargetingAudienceExpansion\" other:supportedOperators=\"=\" other:filterable=\"true\" desc=\"Expands targeting based on selected custom audiences.\" xs:type=\"bool\" other:path=\"auto_expansion_options/custom_audience_expansion_option/enabled\" />")
.append("</rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under TARGETINGOPTIONSINTERNAL.RSD; its row, the last in addTableRows,
            // carries isinternal true.
            SnapchatAds.put("TARGETINGOPTIONSINTERNAL.RSD", schemaHandlerBldr34.toString());
            // Reset after toString.
            schemaHandlerBldr34.setLength(0);
        }
          
        {
        	// AddAudienceSegmentUsers procedure script: stored with the .RSB extension and
        	// declaring inputs and outputs instead of columns.
        	StringBuilder schemaHandlerBldr35 = new StringBuilder();
            // AudienceSegmentId and IdentifierType (EMAIL, MOBILE_ADVERTISER_ID or PHONE) are
            // required, and users come either from the comma-separated Identifiers input or from
            // the file named by CSVFilePath, which is marked ispath. It sets OperationName to
            // AudienceSegmentUsers, the same value the remove procedure uses, so ProcedureName is
            // the value that separates the two.
            schemaHandlerBldr35.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AddAudienceSegmentUsers\" desc=\"Add specific users to an audience segment.\">")
.append("<input name=\"AudienceSegmentId\" xs:type=\"string\" desc=\"The Id of the audience segment.\" required=\"true\" />")
.append("<input name=\"IdentifierType\" xs:type=\"string\" desc=\"The identifier type.\" required=\"true\" values=\"EMAIL,MOBILE_ADVERTISER_ID,PHONE\" />")
.append("<input name=\"Identifiers\" xs:type=\"string\" desc=\"Comma-separated list of email, phone number or mobile identifiers.\" />")
.append("<input name=\"CSVFilePath\" xs:type=\"string\" desc=\"The path of the csv file.\" other:ispath=\"true\" />")
.append("<output name=\"Success\" xs:type=\"bool\" desc=\"Whether the request was successful or not.\" />")
.append("<output name=\"NumberOfUploadedUsers\" xs:type=\"int\" desc=\"The number of the uploaded users.\" other:internalname=\"number_uploaded_users\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"OperationName\" value=\"AudienceSegmentUsers\" />")
.append("<rsb:set attr=\"ProcedureName\" value=\"AddAudienceSegmentUsers\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under ADDAUDIENCESEGMENTUSERS.RSB. Procedures get no descriptor row in
            // addTableRows.
            SnapchatAds.put("ADDAUDIENCESEGMENTUSERS.RSB", schemaHandlerBldr35.toString());
            // Reset after the copy was taken.
            schemaHandlerBldr35.setLength(0);
        }
          
        {
        	// CreateLookalikeSegment procedure script: creates a segment from a seed segment and
        	// returns its id.
        	StringBuilder schemaHandlerBldr36 = new StringBuilder();
            // AccountId, SeedSegmentId, Country, Name and RetentionInDays are required.
            // SeedSegmentId, Country and Type map under creation_spec/, and Type defaults to
            // BALANCE out of BALANCE, SIMILARITY and REACH. The output SegmentId maps from
            // internal name id. OperationName and ProcedureName are both set to
            // CreateLookalikeSegment.
            schemaHandlerBldr36.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"CreateLookalikeSegment\" desc=\"Create a Snap Audience Match Lookalike Segment within a specified ad account.\">")
.append("<input name=\"AccountId\" xs:type=\"string\" desc=\"Ad Account ID.\" other:internalname=\"ad_account_id\" required=\"true\" />")
.append("<input name=\"SeedSegmentId\" xs:type=\"string\" desc=\"Seed Audience Segment ID.\" other:internalname=\"creation_spec/seed_segment_id\" required=\"true\" />")
.append("<input name=\"Country\" xs:type=\"string\" desc=\"ISO-2 Country Code.\" other:internalname=\"creation_spec/country\" required=\"true\" />")
.append("<input name=\"Type\" xs:type=\"string\" desc=\"The type of Lookalike to be created.\" other:internalname=\"creation_spec/type\" values=\"BALANCE,SIMILARITY,REACH\" default=\"BALANCE\" />")
.append("<input name=\"Name\" xs:type=\"string\" desc=\"Audience Segment name.\" required=\"true\" />")
.append("<input name=\"RetentionInDays\" xs:type=\"int\" desc=\"Number of days to retain audience members.\" other:internalname=\"retention_in_days\" required=\"true\" />")
.append("<input name=\"Description\" xs:type=\"string\" desc=\"Audience Segment Description.\" />")
.append("<output name=\"SegmentId\" xs:type=\"string\" desc=\"The ID of the newly created Lookalike Segment.\" other:internalname=\"id\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"OperationName\" value=\"CreateLookalikeSegment\" />")
.append("<rsb:set attr=\"ProcedureName\" value=\"CreateLookalikeSegment\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under CREATELOOKALIKESEGMENT.RSB.
            SnapchatAds.put("CREATELOOKALIKESEGMENT.RSB", schemaHandlerBldr36.toString());
            // Reset after toString.
            schemaHandlerBldr36.setLength(0);
        }
          
        {
        	// GetOAuthAccessToken procedure script: sets operationName to GetOAuthAccessToken and
        	// returns OAuthAccessToken, OAuthRefreshToken and ExpiresIn.
        	StringBuilder schemaHandlerBldr37 = new StringBuilder();
            // AuthMode defaults to APP, and Verifier is described as needed only in WEB mode.
            // Scope has a fixed default value, and the wildcard input lets extra parameters
            // through. It sets only operationName, without a ProcedureName.
            schemaHandlerBldr37.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GetOAuthAccessToken\" description=\"Gets an authentication token from SnapchatAds.\">")
.append("<input name=\"AuthMode\" desc=\"The type of authentication mode to use. The allowed values are APP, WEB.\" default=\"APP\" />")
.append("<input name=\"Verifier\" desc=\"The verifier token returned by GitHub after using the URL obtained with GetOAuthAuthorizationURL. Required for only the Web AuthMode.\" />")
.append("<input name=\"Scope\" desc=\"The scope or permissions you are requesting.\" default=\"snapchat-marketing-api\" />")
.append("<input name=\"CallbackUrl\" desc=\"The URL the user will be redirected to after authorizing your application.\" />")
.append("<input name=\"State\" desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to GitHub authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />")
.append("<input name=\"*\" />")
.append("<output name=\"OAuthAccessToken\" desc=\"The authentication token returned from GitHub.\" />")
.append("<output name=\"OAuthRefreshToken\" desc=\"A token that may be used to obtain a new access token.\" />")
.append("<output name=\"ExpiresIn\" desc=\"The remaining lifetime for the access token in seconds.\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under GETOAUTHACCESSTOKEN.RSB.
            SnapchatAds.put("GETOAUTHACCESSTOKEN.RSB", schemaHandlerBldr37.toString());
            // Reset once the String is stored.
            schemaHandlerBldr37.setLength(0);
        }
          
        {
        	// GetOAuthAuthorizationURL procedure script: returns a single URL output for a browser
        	// to open.
        	StringBuilder schemaHandlerBldr38 = new StringBuilder();
            // CallbackUrl, Scope (with the same default as the access-token script) and State are
            // the named inputs, and the wildcard accepts others. It sets operationName to
            // GetOAuthAuthorizationURL before pushing the provider op.
            schemaHandlerBldr38.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets the GitHub authorization URL. Access the URL returned in the output in a Web browser. This requests the access token that can be used as part of the connection string to SnapchatAds.\">")
.append("<input name=\"CallbackUrl\" desc=\"The URL that GitHub will return to after the user has authorized your app.\" />")
.append("<input name=\"Scope\" desc=\"The scope or permissions you are requesting.\" default=\"snapchat-marketing-api\" />")
.append("<input name=\"State\" desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to GitHub authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />")
.append("<input name=\"*\" />")
.append("<output name=\"URL\" desc=\"The URL to be entered into a Web browser to obtain the verifier token and authorize the data provider with.\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under GETOAUTHAUTHORIZATIONURL.RSB.
            SnapchatAds.put("GETOAUTHAUTHORIZATIONURL.RSB", schemaHandlerBldr38.toString());
            // Reset after toString.
            schemaHandlerBldr38.setLength(0);
        }
          
        {
        	// RefreshOAuthAccessToken procedure script: takes a required OAuthRefreshToken and
        	// returns OAuthAccessToken, OAuthRefreshToken and ExpiresIn.
        	StringBuilder schemaHandlerBldr39 = new StringBuilder();
            // Besides the required token, the wildcard input accepts extra parameters. It sets
            // operationName to RefreshOAuthAccessToken and pushes the same provider op as the
            // other token scripts.
            schemaHandlerBldr39.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes the OAuth access token used for authentication with Zuora.\">")
.append("<input name=\"OAuthRefreshToken\" desc=\"Set this to the token value that expired.\" required=\"true\" />")
.append("<input name=\"*\" />")
.append("<output name=\"OAuthAccessToken\" desc=\"The authentication token returned from Zuora. This can be used in subsequent calls to other operations for this particular service.\" />")
.append("<output name=\"OAuthRefreshToken\" desc=\"This is the same as the access token.\" />")
.append("<output name=\"ExpiresIn\" desc=\"The remaining lifetime on the access token.\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under REFRESHOAUTHACCESSTOKEN.RSB.
            SnapchatAds.put("REFRESHOAUTHACCESSTOKEN.RSB", schemaHandlerBldr39.toString());
            // Reset after the copy.
            schemaHandlerBldr39.setLength(0);
        }
          
        {
        	// RemoveAudienceSegmentUsers procedure script: the counterpart of the add procedure,
        	// with the same outputs Success and NumberOfUploadedUsers.
        	StringBuilder schemaHandlerBldr40 = new StringBuilder();
            // Only AudienceSegmentId is required here; IdentifierType is optional, unlike in the
            // add procedure, and the RemoveAllUsers boolean is the extra input. OperationName is
            // AudienceSegmentUsers, as in the add script, and ProcedureName
            // RemoveAudienceSegmentUsers tells the two apart.
            schemaHandlerBldr40.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"RemoveAudienceSegmentUsers\" desc=\"Remove specific users or all users from specified Snap Audience Match segment\">")
.append("<input name=\"AudienceSegmentId\" xs:type=\"string\" desc=\"The Id of the audience segment.\" required=\"true\" />")
.append("<input name=\"IdentifierType\" xs:type=\"string\" desc=\"The identifier type.\" values=\"EMAIL,MOBILE_ADVERTISER_ID,PHONE\" />")
.append("<input name=\"Identifiers\" xs:type=\"string\" desc=\"Comma-separated list of email, phone number or mobile identifiers.\" />")
.append("<input name=\"CSVFilePath\" xs:type=\"string\" desc=\"The path of the csv file.\" other:ispath=\"true\" />")
.append("<input name=\"RemoveAllUsers\" xs:type=\"bool\" desc=\"Whether to delete all users or not.\" />")
.append("<output name=\"Success\" xs:type=\"bool\" desc=\"Whether the request was successful or not.\" />")
.append("<output name=\"NumberOfUploadedUsers\" xs:type=\"int\" desc=\"The number of the uploaded users.\" other:internalname=\"number_uploaded_users\" />")
.append("</rsb:info>")
.append("<rsb:set attr=\"OperationName\" value=\"AudienceSegmentUsers\" />")
.append("<rsb:set attr=\"ProcedureName\" value=\"RemoveAudienceSegmentUsers\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>");
            // Stored under REMOVEAUDIENCESEGMENTUSERS.RSB.
            SnapchatAds.put("REMOVEAUDIENCESEGMENTUSERS.RSB", schemaHandlerBldr40.toString());
            // Reset after toString.
            schemaHandlerBldr40.setLength(0);
        }
          
        {
            // SYS_ACTIVATELICENSE system procedure: flagged ishidden, with required ProductKey and
            // FileLocation inputs.
            StringBuilder schemaHandlerBldr41 = new StringBuilder();
            // Pushes coreInstallLicense, the same op as SYS_INSTALLTRIALLICENSE, so only the
            // declared inputs differ between the two. It sets no operationName.
            schemaHandlerBldr41.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">")
.append("<input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" />")
.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />")
.append("</rsb:info>")
.append("<rsb:push op=\"coreInstallLicense\" />")
.append("</rsb:script>");
            // Stored under SYS_ACTIVATELICENSE.RSB.
            SnapchatAds.put("SYS_ACTIVATELICENSE.RSB", schemaHandlerBldr41.toString());
            // Reset after the copy.
            schemaHandlerBldr41.setLength(0);
        }
          
        {
        	// SYS_CLEARMETADATACACHE system procedure: flagged ishidden, with optional CacheType
        	// and Name inputs.
        	StringBuilder schemaHandlerBldr42 = new StringBuilder();
            // CacheType is limited to All, Tables, Views, TableColumns, Procedures or
            // ProcedureParameters. Name is described as a table or procedure name. It pushes
            // coreClearMetadataCache directly.
            schemaHandlerBldr42.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">")
.append("<input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />")
.append("<input name=\"Name\" desc=\"The table or procedure name.\" />")
.append("</rsb:info>")
.append("<rsb:push op=\"coreClearMetadataCache\" />")
.append("</rsb:script>");
            // Stored under SYS_CLEARMETADATACACHE.RSB.
            SnapchatAds.put("SYS_CLEARMETADATACACHE.RSB", schemaHandlerBldr42.toString());
            // Reset after toString.
            schemaHandlerBldr42.setLength(0);
        }
          
        {
            // SYS_INSTALLTRIALLICENSE system procedure: flagged ishidden, with required Name,
            // Email and FileLocation inputs.
            StringBuilder schemaHandlerBldr43 = new StringBuilder();
            // Shares the coreInstallLicense op with SYS_ACTIVATELICENSE; this script asks for a
            // name and email where that one asks for a product key.
            schemaHandlerBldr43.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">")
.append("<input name=\"Name\" required=\"true\" desc=\"The user name.\" />")
.append("<input name=\"Email\" required=\"true\" desc=\"The user email address.\" />")
.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />")
.append("</rsb:info>")
.append("<rsb:push op=\"coreInstallLicense\" />")
.append("</rsb:script>");
            // Stored under SYS_INSTALLTRIALLICENSE.RSB.
            SnapchatAds.put("SYS_INSTALLTRIALLICENSE.RSB", schemaHandlerBldr43.toString());
            // Reset once the String is in the map.
            schemaHandlerBldr43.setLength(0);
        }
          
        {
            // sys_extensionColumns script: flagged isinternal, with an info element and no method
            // sections.
            StringBuilder schemaHandlerBldr44 = new StringBuilder();
            // Declares one column, NextPageToken, a string with columnsize 255 and extension
            // api_call. Although its title is lower-case, its key below is upper-cased like every
            // other key, and it has no descriptor row.
            schemaHandlerBldr44.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">")
.append("<attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />")
.append("</rsb:info>")
.append("</rsb:script>");
            // Stored under SYS_EXTENSIONCOLUMNS.RSD; it is the only .RSD among the last ten
            // scripts before the stats stubs.
            SnapchatAds.put("SYS_EXTENSIONCOLUMNS.RSD", schemaHandlerBldr44.toString());
            // Reset after toString.
            schemaHandlerBldr44.setLength(0);
        }

        // The stats and insights tables: their columns come from TableColumnProvider.
        {
            // One builder serves all four short scripts in this block, so each put must be
            // followed by a reset before the next script is appended.
            StringBuilder schemaHandlerBldr45 = new StringBuilder();
            // CampaignStats: an empty info element carrying only title, desc, retrievesStats and
            // entityName campaign, followed by a GET section. It declares no attr columns.
            schemaHandlerBldr45.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"CampaignStats\" desc=\"Lists the stats of campaigns.\" other:retrievesStats=\"true\" other:entityName=\"campaign\"></rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under CAMPAIGNSTATS.RSD; toString copies the current contents, so the reset
            // and reuse that follow cannot change this entry.
            SnapchatAds.put("CAMPAIGNSTATS.RSD", schemaHandlerBldr45.toString());
            // This reset is required. Without it the AdSquadStats text would be appended after the
            // CampaignStats text, and ADSQUADSTATS.RSD would hold two root script elements back to
            // back.
            schemaHandlerBldr45.setLength(0);
            // AdSquadStats has the same shape as CampaignStats and names the same entity, adsquad,
            // as the AdSquads script.
            schemaHandlerBldr45.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AdSquadStats\" desc=\"Lists the stats of ad squads.\" other:retrievesStats=\"true\" other:entityName=\"adsquad\"></rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ADSQUADSTATS.RSD, a separate key from ADSQUADS.RSD.
            SnapchatAds.put("ADSQUADSTATS.RSD", schemaHandlerBldr45.toString());
            // Needed before the next append: it empties the builder so AdStats starts from an
            // empty buffer.
            schemaHandlerBldr45.setLength(0);
            // AdStats has the same shape again, with entityName ad, the entity the Ads script
            // names.
            schemaHandlerBldr45.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AdStats\" desc=\"Lists the stats of ads.\" other:retrievesStats=\"true\" other:entityName=\"ad\"></rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under ADSTATS.RSD, alongside ADS.RSD.
            SnapchatAds.put("ADSTATS.RSD", schemaHandlerBldr45.toString());
            // Empties the builder before AudienceInsights is appended; skipping it would prefix
            // that script with the AdStats text.
            schemaHandlerBldr45.setLength(0);
            // AudienceInsights has an empty info element with neither retrievesStats nor
            // entityName, unlike the three stats stubs above.
            schemaHandlerBldr45.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">")
.append("<rsb:info title=\"AudienceInsights\" desc=\"Lists the targeting insights of an audience against a reference audience.\"></rsb:info>")
.append("<rsb:script method=\"GET\">")
.append("<rsb:set attr=\"operationName\" value=\"Select\" />")
.append("<rsb:push op=\"snapchatadsadoProviderOperationCaller\" />")
.append("</rsb:script>")
.append("</rsb:script>");
            // Stored under AUDIENCEINSIGHTS.RSD, the last of the 49 keys put into the SnapchatAds
            // map.
            SnapchatAds.put("AUDIENCEINSIGHTS.RSD", schemaHandlerBldr45.toString());
            // Final reset; the builder goes out of scope with this block, and every stored String
            // is already independent of it.
            schemaHandlerBldr45.setLength(0);
        }
      }
      
}

    /**
     * Private so that instances come only from forName or getDefault; a bare instance would keep
     * the empty default map and list.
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
        // Null and empty names return null before any upper-casing, so getAttribute(null) returns
        // null, whereas isRegistered(null) and forName(null) call toUpperCase directly and throw
        // NullPointerException.
        if (name == null || name.length() <= 0)
            return null;

        // Script keys are stored upper-case with their extension, so "accounts.rsd",
        // "Accounts.RSD" and "ACCOUNTS.RSD" all reach the same entry, while a bare "Accounts"
        // matches nothing.
        String name2 = name.toUpperCase();
        // Hashtable holds no null values, so a present key always yields a non-null script. For an
        // unregistered schema the map is the empty default, and every name lands in the null
        // branch.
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
        // Returns the list reference itself. For a registered schema that is the shared list from
        // TABLE_ROWS, so a caller that adds or removes rows changes what every catalog for that
        // schema returns. For an unknown name it is this instance's own empty list; for the
        // default catalog it holds 35 rows in the order addTableRows added them.
        return this.entries;
    }

    /**
     * Check to see if the specified attribute is in the catalog.
     *
     * @param name Name of the attribute to check.
     * @return true if the attribute is in the catalog, otherwise, false.
     */
    public boolean hasAttribute(String name) {
        // Delegates to getAttribute, so it inherits the upper-casing and answers false for null or
        // empty names. On the default catalog, hasAttribute("campaigns.rsd") is true and
        // hasAttribute("campaigns") is false.
        return getAttribute(name) != null;
    }

    /**
     * Get the list of all attributes from the catalog.
     *
     * @return String[]
     */
    public String[] getAttributeNames() {
        // Walks the key enumeration of the script map. Hashtable enumerates in its internal bucket
        // order, not in the order the static initializer inserted scripts, so callers should not
        // rely on ACCOUNTS.RSD coming first.
        Enumeration<String> e = this.attributes.keys();
        // The array is sized from the map before the walk: 49 for the default catalog, and 0 for
        // an unregistered schema, which yields an empty array rather than null.
        String[] names = new String[attributes.size()];
        int i = 0;
        while (e.hasMoreElements()) {
            // Names come back in their stored upper-case form with extensions, such as
            // CAMPAIGNS.RSD or GETOAUTHACCESSTOKEN.RSB. The suffix still separates the 40 .RSD
            // scripts from the 9 .RSB ones.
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
        // Same as forName("SnapchatAds"), which upper-cases to SNAPCHATADS, the key the static
        // initializer registers in both maps. Each call builds a fresh instance, but all of them
        // share the same underlying map and list.
        return forName("SnapchatAds");
    }

    /**
     * Check to see if the specified schema name is registered.
     *
     * @param name Name of the schema to check.
     * @return true if the schema is registered, otherwise, false.
     */
    public static boolean isRegistered(String name) {
        // A null name throws NullPointerException here, because toUpperCase is called without the
        // guard that getAttribute has.
        String name2 = name.toUpperCase();
        // Checks only SCHEMAS. Both maps hold SNAPCHATADS, so a true answer for that name also
        // means forName will set non-null entries.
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
        // Upper-cases first, so "snapchatads" and "SNAPCHATADS" resolve alike; a null name throws
        // NullPointerException before any catalog is created.
        String name2 = name.toUpperCase();
        // The new instance begins with its own empty map and list. An unregistered name gets those
        // defaults back instead of an exception, even though CatalogException is declared.
        SchemaCatalog catalog = new SchemaCatalog();
        if (SCHEMAS.containsKey(name2)) {
            // Assigns the shared map itself, so the catalog reads the static registry directly
            // rather than a snapshot.
            catalog.attributes = SCHEMAS.get(name2);
            // The row list is looked up under the same upper-cased key. A schema put into SCHEMAS
            // without a matching TABLE_ROWS entry would leave entries null here, so both
            // registries have to be filled for every schema name.
            catalog.entries = TABLE_ROWS.get(name2);
        }
        return catalog;
    }

    /**
     * Creates the row list for the SnapchatAds schema, registers it under SNAPCHATADS and then
     * fills it.
     */
    private static void populateSnapchatAds() {
        List<String[]> rows = new ArrayList<String[]>();
        // The literal is upper-cased here the same way the lookups upper-case their argument, so
        // the key matches forName("SnapchatAds") and getDefault.
        TABLE_ROWS.put(("SnapchatAds").toUpperCase(), rows);

        // Filling after registration works because TABLE_ROWS holds the list object itself, so the
        // rows added now are visible through it.
        addTableRows(rows);
    }

    /**
     * Appends one row per table or view, 35 in all. Element 0 is the kind: TABLE for the five
     * writable tables (Accounts, AudienceSegments, BillingCenters, Campaigns, Members) and VIEW
     * for the rest. Name and value pairs follow, so every row has odd length. Titles and
     * descriptions repeat the matching script's info element, and isInsertable, isUpdateable and
     * isDeletable mirror whether that script has POST, MERGE and DELETE sections. System scripts
     * and .RSB procedures get no row.
     */
    private static void addTableRows(List<String[]> rows) {
        // Accounts row, 15 elements: the kind plus seven pairs. The write flags (insertable and
        // updateable true, deletable false) match the GET, POST and MERGE sections of
        // ACCOUNTS.RSD, and entityRequestLimit 15 repeats the script's value.
        rows.add(new String[]{"TABLE", "title", "Accounts", "desc", "Lists all the ad accounts for the specified Organization.",
                "other:entityName", "adaccount", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        // AccountStats row, 13 elements. It carries retrievesStats true as the script does, and
        // all three write flags are false because its script has only a GET section.
        rows.add(new String[]{"VIEW", "title", "AccountStats", "desc", "Lists the spend metric for the specified Ad Account.",
                "other:retrievesStats", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // Ads row, with entityName ad as in the script. Like the other VIEW rows it has no
        // entityRequestLimit pair, which only the TABLE rows carry.
        rows.add(new String[]{"VIEW", "title", "Ads", "desc", "Lists all ads within a specified ad account.",
                "other:entityName", "ad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AdSquads row, with entityName adsquad and all write flags false, matching the GET-only
        // script.
        rows.add(new String[]{"VIEW", "title", "AdSquads", "desc", "Lists all ad squads within a specified ad account.",
                "other:entityName", "adsquad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AdvancedDemographics row, the first targeting-option row. These rows carry
        // retrievesTargetingOptions true in place of an entityName.
        rows.add(new String[]{"VIEW", "title", "AdvancedDemographics", "desc", "Lists all Advanced Demographics targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AudienceSegments row: a TABLE with all three write flags true, matching the POST, MERGE
        // and DELETE sections of AUDIENCESEGMENTS.RSD, and entityRequestLimit 15.
        rows.add(new String[]{"TABLE", "title", "AudienceSegments", "desc", "Lists all Snap Audience Match segments within a specified ad account.",
                "other:entityName", "segment", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        // BillingCenters row: a TABLE with entityRequestLimit 30, insertable and updateable but
        // not deletable, since its script has no DELETE section.
        rows.add(new String[]{"TABLE", "title", "BillingCenters", "desc", "Lists all the billing centers for the specified Organization.",
                "other:entityName", "billingcenter", "other:entityRequestLimit", "30",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        // Campaigns row: a TABLE with all three write flags true and entityRequestLimit 30,
        // matching the four method sections of CAMPAIGNS.RSD.
        rows.add(new String[]{"TABLE", "title", "Campaigns", "desc", "Lists all campaigns within a specified ad account.",
                "other:entityName", "campaign", "other:entityRequestLimit", "30",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        // Creatives row, with entityName creative. Its desc text is copied from the script's info
        // element, which has no closing period.
        rows.add(new String[]{"VIEW", "title", "Creatives", "desc", "Retrieves all creatives associated with an ad account",
                "other:entityName", "creative",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DemographicsAgeGroups row, a targeting-option VIEW with all write flags false.
        rows.add(new String[]{"VIEW", "title", "DemographicsAgeGroups", "desc", "Lists all age group targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DemographicsGender row, same shape as the age-group row.
        rows.add(new String[]{"VIEW", "title", "DemographicsGender", "desc", "Lists all gender targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DemographicsLanguages row, same shape as the other demographic rows.
        rows.add(new String[]{"VIEW", "title", "DemographicsLanguages", "desc", "Lists all language targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DeviceCarriers row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "DeviceCarriers", "desc", "Lists all device carrier targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DeviceConnectionTypes row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "DeviceConnectionTypes", "desc", "Lists all device connection type targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DeviceMakes row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "DeviceMakes", "desc", "Lists all device make targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DeviceOSTypes row; its script's Name column is what DeviceOSVersions references.
        rows.add(new String[]{"VIEW", "title", "DeviceOSTypes", "desc", "Lists all device OS type targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // DeviceOSVersions row, a targeting-option VIEW with the usual false write flags.
        rows.add(new String[]{"VIEW", "title", "DeviceOSVersions", "desc", "Lists all device OS version targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // FundingSources row, with entityName fundingsource and no entityRequestLimit.
        rows.add(new String[]{"VIEW", "title", "FundingSources", "desc", "Lists all funding sources for the specified Organization.",
                "other:entityName", "fundingsource",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // GeolocationCountries row, a targeting-option VIEW whose script supplies the Code column
        // other geolocation scripts reference.
        rows.add(new String[]{"VIEW", "title", "GeolocationCountries", "desc", "Lists all country targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // GeolocationMetros row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "GeolocationMetros", "desc", "Lists all metro/dma targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // GeolocationRegions row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "GeolocationRegions", "desc", "Lists all region/state targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // GeolocationZipCodes row, a targeting-option VIEW; its desc repeats the script's wording
        // exactly.
        rows.add(new String[]{"VIEW", "title", "GeolocationZipCodes", "desc", "Lists all of zipcode targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // Invoices row, with entityName invoice; all write flags are false, matching the GET-only
        // script.
        rows.add(new String[]{"VIEW", "title", "Invoices", "desc", "Lists all invoices for a given Ad Account.",
                "other:entityName", "invoice",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // LocationCategories row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "LocationCategories", "desc", "Lists all location categories.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // Members row: a TABLE with all three write flags true and entityRequestLimit 15, matching
        // the four method sections of MEMBERS.RSD.
        rows.add(new String[]{"TABLE", "title", "Members", "desc", "Lists all members for a specific organization.",
                "other:entityName", "member", "other:entityRequestLimit", "15",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        // Interests row for NIELSENINTERESTS.RSD, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "NielsenInterests", "desc", "Lists all Nielsen Interests targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // Organizations row, with entityName organization.
        rows.add(new String[]{"VIEW", "title", "Organizations", "desc", "Lists all the organizations where the authenticated user has access.",
                "other:entityName", "organization",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // PlacedVisitationSegmentsInterests row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "PlacedVisitationSegmentsInterests", "desc", "Lists all interest targeting based on Placed Visitation Segments.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // SnapLifeStyleCategoriesInterests row, a targeting-option VIEW.
        rows.add(new String[]{"VIEW", "title", "SnapLifeStyleCategoriesInterests", "desc", "Lists all Snap Lifestyle Categories targeting options.",
                "other:retrievesTargetingOptions", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // StatsInternal row, 15 elements. It adds an isinternal pair spelled in lower case,
        // matching the attribute name in the script's info element.
        rows.add(new String[]{"VIEW", "title", "StatsInternal", "desc", "This script contains all the common columns for the tables which retrieve stats.",
                "other:retrievesStats", "true", "other:isinternal", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // CampaignStats row, carrying both retrievesStats and entityName campaign, the same two
        // flags as its short script.
        rows.add(new String[]{"VIEW", "title", "CampaignStats", "desc", "Lists the stats of campaigns.",
                "other:retrievesStats", "true", "other:entityName", "campaign",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AdSquadStats row, with retrievesStats and entityName adsquad.
        rows.add(new String[]{"VIEW", "title", "AdSquadStats", "desc", "Lists the stats of ad squads.",
                "other:retrievesStats", "true", "other:entityName", "adsquad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AdStats row, with retrievesStats and entityName ad.
        rows.add(new String[]{"VIEW", "title", "AdStats", "desc", "Lists the stats of ads.",
                "other:retrievesStats", "true", "other:entityName", "ad",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // AudienceInsights row, the shortest at 11 elements: the kind, title, desc and the three
        // write flags, with no retrievesStats or entityName, as in its script.
        rows.add(new String[]{"VIEW", "title", "AudienceInsights", "desc", "Lists the targeting insights of an audience against a reference audience.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        // TargetingOptionsInternal row, flagged isinternal; it is added last, so getEntries
        // returns it at the end of the list.
        rows.add(new String[]{"VIEW", "title", "TargetingOptionsInternal", "desc", "Lists all targeting options.",
                "other:isinternal", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    }
}
