/*
 * Defines column metadata, chiefly for the CampaignStats, AdSquadStats, AdStats and
 * AudienceInsights tables. defineColumns builds column builders by hand according to the table
 * name and its retrievesStats property, then appends columns loaded from resource definitions. It
 * then builds them all, read-only when the table is a view, and registers the result on the table
 * context. Hand-built columns always come before the loaded ones.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;

public class TableColumnProvider implements ColumnProvider {
  /**
   * @return the name of this provider
   */
  @Override
  public String getName() {
    // Reports no provider name.
    return null;
  }

  /**
   * For each table, assign a group of columns, it's up to the provider to know the columns
   * of each table 
   * @param table Table info
   * @throws ProviderException If an error or invalid value.
   */
  @Override
  public void defineColumns(TableContext table) throws ProviderException {
    // Builders are gathered first and built together at the end, so the view rule is applied to
    // every column in one place.
    ArrayList<ColumnInfo.Builder> cols = new ArrayList<ColumnInfo.Builder>();
    // The context must hold a ConnectionInfo under connection; its catalog and schema are set on
    // every hand-built column.
    ConnectionInfo conn = (ConnectionInfo)table.getObject("connection");
    String tableName = table.getString("tableName");
    TableInfo tableInfo = Digest.getTableInfo(table, tableName, true);
    // The type VIEW is matched without regard to case; a view makes every column read-only in
    // finalizeColumns.
    boolean isView = ConfigUtils.equalsIgnoreCase(tableInfo.getType(), "VIEW");
    // Computed once and used later to choose between loading spec columns and loading a stats
    // file, independently of the branch below.
    boolean isAudienceInsights = ConfigUtils.equalsIgnoreCase(tableName, "AudienceInsights");

    // Stats tables are recognised by the retrievesStats property, which defaults to false. Within
    // this branch only three names, compared without regard to case, add hand-built columns.
    if (ConfigUtils.toBoolean(tableInfo.getProperty("other:retrievesStats"), false)) {
      if (ConfigUtils.equalsIgnoreCase(tableName, "CampaignStats")) {
        // Both id columns use the internal name id and differ only by repeatElementEndsWith: _stat
        // for the account and campaign for the campaign. Each can be filtered with = only.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("AccountId")
          .setDescription("The account Id.").setReferences("Accounts.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "_stat"));
          
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("CampaignId")
          .setDescription("The campaign Id.").setReferences("Campaigns.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "campaign"));
      }
      else if (ConfigUtils.equalsIgnoreCase(tableName, "AdSquadStats")) {
        // The same pattern one level down: the campaign id is marked by _stat and the ad squad id
        // by adsquad.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("CampaignId")
          .setDescription("The campaign Id.").setReferences("Campaigns.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "_stat"));
          
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("AdSquadId")
          .setDescription("The ad squad id.").setReferences("AdSquads.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "adsquad"));
      }
      else if (ConfigUtils.equalsIgnoreCase(tableName, "AdStats")) {
        // AdStats adds six hand-built columns: the campaign and ad ids, a position column, a
        // pseudo column and a mirrored account id.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("CampaignId")
          .setDescription("The campaign Id.").setReferences("Campaigns.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "_stat"));
          
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("AdId")
          .setDescription("The ad id.").setReferences("Ads.Id")
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:internalname", "id")
          .setProperty("other:repeatElementEndsWith", "ad"));
          
        // PlatformPosition is neither filterable nor linked to another table.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("PlatformPosition")
          .setDescription("The platform position.")
          .setProperty("other:internalname", "position")
          .setProperty("other:repeatElementEndsWith", "position_stats"));
        
        // A pseudo column, filterable with =, whose value is sent as the position_stats URL
        // parameter, the same name that PlatformPosition uses for repeatElementEndsWith.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("BreakDownMetricsByPosition")
          .setDescription("Whether to break down metrics by position or not.")
          .setPseudoColumn(true)
          .setProperty("other:filterable", "true")
          .setProperty("other:supportedoperators", "=")
          .setProperty("other:urlParameterName", "position_stats"));
          
        // Unlike AccountId in the other two stats tables, this one is a mirror and is not marked
        // filterable.
        cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("AccountId")
          .setDescription("The account Id.").setReferences("Accounts.Id")
          .setProperty("other:mirror", "true"));
      }
    }
    else if (ConfigUtils.equalsIgnoreCase(tableName, "AudienceInsights")) {
      // AudienceInsights without the stats property gets twelve hand-built columns, with Id as the
      // key.
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("Id")
        .setKey(true)
        .setDescription("The insight Id."));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("AccountId")
        .setDescription("The account Id.").setReferences("Accounts.Id")
        .setProperty("other:filterable", "true")
        .setProperty("other:supportedoperators", "=")
        .setProperty("other:mirror", "true"));

      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("Name")
        .setDescription("The insight name."));
        
      // Filterable with = and sent as the dimension_category parameter; the allowed values are the
      // four listed.
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("DimensionCategory")
        .setDescription("The dimension category of the insight.")
        .setProperty("other:filterable", "true")
        .setProperty("other:supportedoperators", "=")
        .setProperty("other:urlParameterName", "dimension_category")
        .setValues("demo,geo,device,interest"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("Distribution")
        .setDescription("The distribution type of the insight."));
        
      // The four size columns share two internal names and are told apart by
      // repeatElementEndsWith, either target_audience or reference_audience. All four are
      // measures, not dimensions.
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("TargetAudienceSizeMinimum")
        .setDescription("The minimum size of the target audience.")
        .setProperty("other:internalname", "audience_size_minimum")
        .setProperty("other:repeatElementEndsWith", "target_audience")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("TargetAudienceSizeMaximum")
        .setDescription("The maximum size of the target audience.")
        .setProperty("other:internalname", "audience_size_maximum")
        .setProperty("other:repeatElementEndsWith", "target_audience")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("ReferenceAudienceSizeMinimum")
        .setDescription("The minimum size of the target Reference.")
        .setProperty("other:internalname", "audience_size_minimum")
        .setProperty("other:repeatElementEndsWith", "reference_audience")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("ReferenceAudienceSizeMaximum")
        .setDescription("The maximum size of the target audience.")
        .setProperty("other:internalname", "audience_size_maximum")
        .setProperty("other:repeatElementEndsWith", "reference_audience")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      // The percent and index columns are the only columns here given the decimal data type.
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("TargetAudiencePercent")
        .setDataType("decimal")
        .setDescription("The target audience percent.")
        .setProperty("other:internalname", "target_audience_percent")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("ReferenceAudiencePercent")
        .setDataType("decimal")
        .setDescription("The reference audience percent.")
        .setProperty("other:internalname", "reference_audience_percent")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
        
      cols.add(new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema()).setColumnName("TargetIndexToReference")
        .setDataType("decimal")
        .setDescription("The target index to reference.")
        .setProperty("other:internalname", "target_index_to_reference")
        .setProperty("other:OLAPType", "measure")
        .setProperty("other:dimension", "false"));
    }

    // The choice rests on the name alone, so AudienceInsights loads its spec columns even if it
    // also has the stats property.
    if (isAudienceInsights) {
      // load the TargetingOptionsInternal.rsd for Audience Insights 
      ArrayList<ColumnInfo.Builder> colList = ColumnLoader.loadColumns(tableName, "TargetingOptionsInternal.rsd", conn);

      // add the columns for the TargetingSpec and BaseSpec
      for (int i=0; i<colList.size(); i++) {
        // Each loaded definition becomes two columns. A loaded column X yields BaseSpecX under
        // /json/base_spec/ and TargetingSpecX under /json/targeting_spec/, so N definitions add 2N
        // columns in that paired order.
        ColumnInfo.Builder colDef = colList.get(i);

        // Each copy starts from the loaded definition's settings before its name, table and
        // basePath are set.
        ColumnInfo.Builder szCol = (ColumnInfo.Builder)colDef.clone();
        szCol.setColumnName("BaseSpec" + colDef.columnName).setTableName(tableName)
          .setProperty("other:basePath", "/json/base_spec/");

        ColumnInfo.Builder ipCol = (ColumnInfo.Builder)colDef.clone();
        ipCol.setColumnName("TargetingSpec" + colDef.columnName).setTableName(tableName)
          .setProperty("other:basePath", "/json/targeting_spec/");

        // add the two columns copies to the list.
        cols.add(szCol);
        cols.add(ipCol);
      }
    }
    else {
      // load the StatsInternal.rsd for Campaigns, AdSquads and Ads
      Hashtable<String, String> statsFiles = new Hashtable<String, String>();
      // All three stats tables read the same definition file. The lookup uses the lower-cased
      // table name, so CampaignStats and campaignstats match alike.
      statsFiles.put("campaignstats", "StatsInternal.rsd");
      statsFiles.put("adstats", "StatsInternal.rsd");
      statsFiles.put("adsquadstats", "StatsInternal.rsd");

      // Any other table name finds no entry and passes null as the file name.
      ColumnLoader.addColumns(tableName, (String)statsFiles.get(tableName.toLowerCase()), cols, conn);
    }

    ArrayList<ColumnInfo> metaCols = finalizeColumns(cols, isView);
    
    // Registration happens last, after every column has been built.
    ColumnLoader.registerColumns(metaCols, table);
  }

  /**
   * Builds each builder in list order. For a view, each column is made read-only first, so a view
   * with 3 builders yields 3 read-only columns.
   */
  private ArrayList<ColumnInfo> finalizeColumns(ArrayList<ColumnInfo.Builder> cols, boolean isView) {
    ArrayList<ColumnInfo> ret = new ArrayList<ColumnInfo>();
    
    for (ColumnInfo.Builder col : cols) {
      if (isView) {
        col.setReadOnly(true);
      }
      ret.add(col.build());
    }
    
    return ret;
  }
}
