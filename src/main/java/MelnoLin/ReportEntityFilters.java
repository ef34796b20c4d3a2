/*
 * Supplies the column filters for a named resource. Account- and organization-scoped entities get
 * a scope filter. Without a configured AccountId, that filter falls back to a subquery taking the
 * first account or organization. The listed entities also get an Id filter, and a few resources
 * get extra filters with fixed values. Several branches cap the resource's rows through
 * setMaxRows, and an unknown name yields an empty list.
 */
package MelnoLin;

import java.util.ArrayList;

public class ReportEntityFilters extends FilterProviderBase {
	/**
	 * A name may appear in more than one array; Campaigns, for example, gets both an AccountId
	 * filter and an Id filter.
	 */
	private static final String[] accountScopedEntities = { "Invoices", "Campaigns", "AdSquads", "Ads", "AudienceSegments", "AccountStats", "Creatives" };
	private static final String[] organizationScopedEntities = { "FundingSources", "BillingCenters", "Accounts", "Members" };
	private static final String[] idFilterEntities = { "FundingSources", "BillingCenters", "Accounts", "Members", "Campaigns", "AdSquads", "Ads",
			"AudienceSegments", "Creatives" };

	public ReportEntityFilters(final ProviderConnection connection, final ProviderMetaData metaData) {
		super(connection, metaData);

		usesFilters = true;
	}

	@Override
	/** {@inheritDoc} */
	public ArrayList<ColumnFilter> resourceFilters(String resourceName) throws ProviderException {
		ArrayList<ColumnFilter> filters = new ArrayList<ColumnFilter>();

		// For account-scoped entities
		if (ConfigUtils.arrayContains(accountScopedEntities, resourceName)) {
			// With a configured AccountId the filter is a plain column filter. Otherwise it
			// restricts rows to the first account returned by the Accounts subquery.
			if (!ConfigUtils.isEmpty(properties.get("AccountId"))) {
				ColumnFilter accountIdFilter = new ColumnFilter("AccountId", "AccountId");
				filters.add(accountIdFilter);
			} else {
				ColumnFilter accountIdFilter = new ColumnFilter("AccountId", null, "AccountId",
						"WHERE [" + resourceName + "].[AccountId] IN (SELECT Id FROM Accounts" + " LIMIT 1)");
				filters.add(accountIdFilter);
			}
			setMaxRows(resourceName, 1);
		}
		// For organization-scoped entities (i.e. funding-sources, billing-centers, accounts, members)
		else if (ConfigUtils.arrayContains(organizationScopedEntities, resourceName)) {
			// Organization scope has no branch for a configured id; it always uses the first
			// organization.
			ColumnFilter organizationIdFilter = new ColumnFilter("OrganizationId", null, "OrganizationId",
					"WHERE [" + resourceName + "].[OrganizationId] IN (SELECT Id FROM Organizations" + " LIMIT 1)");
			filters.add(organizationIdFilter);
			setMaxRows(resourceName, 1);
		}

		// This check is independent of the scope check above, so Members, for example, ends up
		// with OrganizationId followed by Id.
		if (ConfigUtils.arrayContains(idFilterEntities, resourceName)) {
			ColumnFilter idColumnFilter = new ColumnFilter("Id", resourceName, "Id");
			filters.add(idColumnFilter);
		}

		// These branches add per-resource filters on top of the earlier ones. AccountStats is
		// account-scoped, so it ends up with an AccountId filter and a Granularity filter.
		if (ConfigUtils.textEquals(resourceName, "AdSquads")) {
			ColumnFilter campaignIdFilter = new ColumnFilter("CampaignId", resourceName, "CampaignId");
			filters.add(campaignIdFilter);
		} else if (ConfigUtils.textEquals(resourceName, "Ads")) {
			ColumnFilter adSquadIdFilter = new ColumnFilter("AdSquadId", resourceName, "AdSquadId");
			filters.add(adSquadIdFilter);
		} else if (ConfigUtils.textEquals(resourceName, "AccountStats")) {
			ColumnFilter granularityFilter = new ColumnFilter("Granularity", null, "Granularity", "WHERE [" + resourceName + "].[Granularity]='DAY'");
			filters.add(granularityFilter);

			setMaxRows(resourceName, 1);
		} else if (ConfigUtils.textEquals(resourceName, "CampaignStats") || ConfigUtils.textEquals(resourceName, "AdSquadStats")
				|| ConfigUtils.textEquals(resourceName, "AdStats")) {

			// For ad-stats: join to Campaigns on CampaignId/AccountId
			if (ConfigUtils.textEquals(resourceName, "AdStats") && columnNames.contains("accountid")) {
				// The join to Campaigns on CampaignId and AccountId is added only for AdStats, and
				// only when its column list contains accountid, checked in lowercase.
				String[] keysSource = new String[] { "CampaignId", "AccountId" };
				String[] keysDestination = new String[] { "Id", "AccountId" };

				ColumnFilter adStatsDummy = new ColumnFilter(keysSource, "Campaigns", keysDestination, keysSource);
				adStatsDummy.addColumnPair("CampaignId", "Id");
				filters.add(adStatsDummy);
			}

			// The three stats resources share four fixed values: daily granularity, the given
			// swipe-up and view attribution windows, and all conversion source types. Their row
			// cap is 4 instead of 1.
			ColumnFilter granularityFilter = new ColumnFilter("Granularity", null, "Granularity", "WHERE [" + resourceName + "].[Granularity]='DAY'");
			filters.add(granularityFilter);

			ColumnFilter attributionFilter = new ColumnFilter("SwipeUpAttributionWindow", null, "SwipeUpAttributionWindow",
					"WHERE [" + resourceName + "].[SwipeUpAttributionWindow]='28_DAY'");
			filters.add(attributionFilter);

			ColumnFilter viewWindowFilter = new ColumnFilter("ViewAttributionWindow", null, "ViewAttributionWindow",
					"WHERE [" + resourceName + "].[ViewAttributionWindow]='1_DAY'");
			filters.add(viewWindowFilter);

			ColumnFilter sourceTypeFilter = new ColumnFilter("ConversionSourceTypes", null, "ConversionSourceTypes",
					"WHERE [" + resourceName + "].[ConversionSourceTypes]='web,app,total'");

			filters.add(sourceTypeFilter);

			setMaxRows(resourceName, 4);
		}
		else if (ConfigUtils.textEquals(resourceName, "DeviceOSVersions")) {
			ColumnFilter deviceOSFilter = new ColumnFilter("DeviceOSType", "DeviceOSTypes", "Name");
			filters.add(deviceOSFilter);
		} else if (ConfigUtils.textEquals(resourceName, "GeolocationRegions") || ConfigUtils.textEquals(resourceName, "GeolocationMetros")
				|| ConfigUtils.textEquals(resourceName, "GeolocationZipCodes")) {
			// Match only a single country
			ColumnFilter countryCodeFilter = new ColumnFilter("CountryCode", null, "CountryCode", "WHERE [" + resourceName + "].[CountryCode]='us'");
			filters.add(countryCodeFilter);
		}
		return filters;
	}

}
