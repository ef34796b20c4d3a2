/*
 * Turns a parsed query into request URLs for an ads reporting API. prepare reads table attributes,
 * and init reads the Dimension and Granularity criteria. The visit callbacks then fill shared
 * state: visitColumn builds the metric list and the dimension categories, while the filter
 * callbacks append URL parameters to params. buildRequest assembles the URL. For stats tables with
 * a time range it splits the range into windows, stores the first URL in url and puts the rest in
 * extraQueries. Conditions on the AudienceInsights table are written instead as path/value pairs
 * into filterBuilder, which buildQuery renders.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StatsQuery extends BaseQuery {
  /**
   * Query parameters in insertion order, appended by the filters, visitColumn and buildRequest;
   * buildRequest also appends and removes the time pair at the end of the list.
   */
  private final List<QueryParam> params = new ArrayList();
  private final UrlBuilder filterBuilder = new UrlBuilder();
  /**
   * Set from the source attribute other:retrievesStats; it switches buildRequest, visitColumn and
   * addFieldFilter to stats handling.
   */
  private boolean retrievesStats;
  private boolean invoices;
  private boolean hasDimension;
  private boolean spendRequested = false;
  /**
   * Lowercased names of the columns visitColumn resolved in stats mode; buildRequest checks them
   * against the table's columns.
   */
  private final Hashtable<String, Boolean> knownColumns = new Hashtable();
  /**
   * Maps each dimension category to its distinct dimension names, kept in the order first seen.
   */
  private final Hashtable<String, ArrayList<String>> dimensionValues = new Hashtable<String, ArrayList<String>>();
  private Granularity granularity;
  /**
   * Comma-separated metric field names, sent as the fields parameter.
   */
  private final StringBuilder metricsBuilder = new StringBuilder();
  private int limit;
  private boolean test;
  /**
   * Start and end timestamps for each window, filled by addTimeSeries.
   */
  private final List<String[]> timeRanges = new ArrayList<String[]>();
  private final List<String> extraQueries = new ArrayList<String>();
  /**
   * Lowercase names that visitCondition matches inside CAST equality conditions.
   */
  private final String[] timeFields = { "starttime", "endtime" };
  private String timeZone;

  public StatsQuery(Node operation, QueryContext context) {
    super(operation, context);
  }

  @Override
  public void prepare() throws QueryException {
    // Both flags are set before super.prepare, so they are in effect for anything it triggers.
    retrievesStats = ConfigUtils.toBoolean(source.getAttribute("other:retrievesStats"), false);
    invoices = ConfigUtils.equalsIgnoreCase(source.getTableName(), "Invoices");
    super.prepare();
  }

  @Override
  protected void buildRequest() throws QueryException {
    final String[] pathParams = SnapchatAdsApi.getPathParams(source.getTableName(), this.operation);
    // append mandatory params
    if (retrievesStats) {

      params.add(new QueryParam("omit_empty", "true"));

      // Spend should be included explicitly. So if the user didn't request spend, we include it
      if (!spendRequested) {
        // In stats mode spend is always in the fields list; when it was not selected it is
        // appended, after a comma if other metrics exist.
        if (metricsBuilder.toString().length() > 0) {
          metricsBuilder.append(",");
        }
        metricsBuilder.append("spend");
      }

      params.add(new QueryParam("fields", this.metricsBuilder.toString()));

      boolean noColumns = true;
      // noColumns stays true only when every non-pseudo column of the table was resolved by
      // visitColumn; the dimension block below runs only when at least one was not.
      for (final ColumnMeta field : metadata.getColumns()) {
        boolean pseudocolumn = ConfigUtils.toBoolean(field.getAttribute("IsPseudoColumn"), false);
        if (!pseudocolumn) {
          if (!this.knownColumns.containsKey(field.getName().toLowerCase())) {
            noColumns = false;
            break;
          }
        }
      }

      String additionalDimensions = null;
      // handling dimensions
      if (!noColumns && dimensionValues.size() > 0) {
        // Only one category is accepted, and only the demographics category may carry several
        // names.
        if (dimensionValues.size() > 1) {
          throw QueryErrors.create("You can query only one dimension category.");
        }
        String key = dimensionValues.keys().nextElement();
        ArrayList<String> val = dimensionValues.get(key);
        if (val.size() > 1 && !ConfigUtils.equalsIgnoreCase(key, "demographics")) {
          throw QueryErrors
              .create("You can only query one dimension at a time unless you are querying age and gender which may be combined.");
        }

        // Joins the names with commas, so age and gender become "age,gender"; the result is sent
        // as report_dimension and is also set on the context as a Dimension equality filter.
        StringBuilder dims = new StringBuilder();
        for (int cnt = 0; cnt < val.size(); cnt++) {
          if (cnt > 0) {
            dims.append(",");
          }
          dims.append(val.get(cnt));
        }
        additionalDimensions = dims.toString();
        params.add(new QueryParam("report_dimension", additionalDimensions));
        context.setAdditionalFilter(Statement.parse("SELECT * FROM Table WHERE Dimension='" + additionalDimensions + "'").getSelect().getWhere());
      }

      if (test) {
        params.add(new QueryParam("test", "true"));
      }

      // && binds tighter than ||, so a breakdown is added for CampaignStats with an AccountId
      // criterion, or for AdSquadStats and AdStats with a CampaignId criterion.
      boolean addPivot = !ConfigUtils.isEmpty(lookupColumn("AccountId"))
          && ConfigUtils.equalsIgnoreCase(source.getTableName(), "CampaignStats")
          || !ConfigUtils.isEmpty(lookupColumn("CampaignId"))
          && (ConfigUtils.equalsIgnoreCase(source.getTableName(), "AdSquadStats")
              || ConfigUtils.equalsIgnoreCase(source.getTableName(), "AdStats"));

      if (addPivot == true) {
        params.add(new QueryParam("breakdown", source.getAttribute("other:entityName")));
        // clamp keeps the value in 1..200, so 0 becomes 1 and 500 becomes 200.
        params.add(new QueryParam("limit", ConfigUtils.valueOf(clamp(limit, 200))));
      }

      // Base Url
      String url = SnapchatAdsApi.getBaseUrl() + Digest.buildPath(params, pathParams);

      // The local url holds the base and path; query strings are added per window below. Only DAY,
      // HOUR and TOTAL produce windows.
      if (granularity == Granularity.DAY || granularity == Granularity.HOUR || granularity == Granularity.TOTAL) {
        // Add time series
        addTimeSeries(granularity);
      }
      // Each window appends start_time and end_time for a moment; the first URL becomes the field
      // url, and later ones go to extraQueries.
      if (timeRanges.size() > 0) {
        // add timestamps
        for (int oo = 0; oo < timeRanges.size(); oo++) {
          String[] rng = timeRanges.get(oo);
          params.add(new QueryParam("start_time", rng[0]));
          params.add(new QueryParam("end_time", rng[1]));

          if (oo == 0) {
            this.url = url + Digest.buildQueryString(params);
          } else {
            this.extraQueries.add(url + Digest.buildQueryString(params));
          }

          // Removing the two time parameters lets the next window start from the same parameter
          // list.
          params.remove(params.size() - 1);
          params.remove(params.size() - 1);
        }
      } else {

        // Without windows, a single URL carries all parameters.
        this.url = url + Digest.buildQueryString(params);

      }
    } else {
      // Outside stats mode, the path is built with the parameters gathered so far, and a query
      // string is added only for SELECT.
      this.url = SnapchatAdsApi.getBaseUrl() + Digest.buildPath(params, pathParams);

      if (operation == QueryType.SELECT) {
        // Add limit param
        params.add(new QueryParam("limit", ConfigUtils.valueOf(clamp(limit, 1000))));
        // No local url is declared in this branch, so this extends the field; the limit is kept in
        // 1..1000.
        url = url + Digest.buildQueryString(params);
      }
    }
  }

  @Override
  public boolean collectCriteria(Predicate filter, ArrayList<Criteria> criteria, boolean innerWhereGroup)
      throws QueryException {
    // AudienceInsights conditions go to collectAudienceCriteria with a fresh index table, starting
    // at where index 1, and never reach super.collectCriteria.
    boolean audienceInsights = ConfigUtils.equalsIgnoreCase(context.getTableName(), "AudienceInsights");
    if (audienceInsights) {
      return collectAudienceCriteria(filter, new Hashtable(), innerWhereGroup, 1);
    }
    return super.collectCriteria(filter, criteria, innerWhereGroup);
  }

  @Override
  protected boolean addFilter(Condition condition, boolean supported) {
    // Records the expression as a WHERE condition and returns false whatever supported is.
    conditions.add(new ConditionEntry(condition.getExpression(), ConditionPosition.Where));
    return false;
  }

  @Override
  public boolean addFieldFilter(Operator operator, Operand left, Operand right, boolean notCondition)
      throws QueryException {
    final boolean succeeded = super.addFieldFilter(operator, left, right, notCondition);
    if (succeeded) {
      String column = urlParameterName(left.getColumn());
      // In stats mode, start_time and end_time are left out here because buildRequest sends them
      // for each window from timeRanges.
      boolean addColumn = !(retrievesStats && (ConfigUtils.equalsIgnoreCase(column, "start_time") || ConfigUtils.equalsIgnoreCase(column, "end_time")));
      if (addColumn) {
        params.add(new QueryParam(column, right.text));
      }
    }
    return succeeded;
  }

  @Override
  public boolean visitCondition(Comparison condition) throws QueryException {
    // An equality on a CAST of starttime or endtime is stored as an EQUAL criterion under the
    // lowercase name, where lookupColumn("StartTime") or lookupColumn("EndTime") finds it; a NONE
    // entry is recorded in place of the condition.
    if (condition.getOperator().equals(Operator.EQUAL) && ((ColumnExpr) condition.getLeft()).getName().equals("CAST")) {
      final Object expr = ((FunctionExpr) condition.getLeft()).getArguments()
          .get(0);
      if (expr instanceof ColumnExpr) {
        final String name = ((ColumnExpr) expr).getName();
        if (ConfigUtils.contains(this.timeFields, name)) {
          final Criteria criteria = new Criteria(name, ((ColumnRef) condition.getRight()).getValue(), Operator.EQUAL,
              Digest.findColumn(name, metadata));

          this.criteria.put(name.toLowerCase(), criteria);

          this.conditions.add(new ConditionEntry(ConditionConstants.NONE, ConditionPosition.Where));

          return false;
        }
      }
    }
    // Every other condition is recorded before the base class handles it.
    this.conditions.add(new ConditionEntry(condition, ConditionPosition.Where));
    return super.visitCondition(condition);
  }

  @Override
  public void init() throws QueryException {
    // Both are read from criteria through lookupColumn before super.init; visitColumn and
    // buildRequest depend on them.
    hasDimension = !ConfigUtils.isEmpty(lookupColumn("Dimension"));
    granularity = SnapchatAdsApi.parseGranularity(lookupColumn("Granularity"));

    super.init();
  }

  @Override
  public boolean visitColumn(ColumnExpr column) {
    // Literals are rejected; expressions that are not columns, and aggregates, are accepted
    // without recording anything.
    if (column instanceof Literal) {
      return false;
    } else if (!(column instanceof Column) || column instanceof Aggregate) {
      return true;
    }

    if (invoices && ConfigUtils.equalsIgnoreCase(column.getName(), "InvoiceContent")) {
      params.add(new QueryParam("include_pdf", "true"));
    } else if (retrievesStats) {
      try {
        if (ConfigUtils.equalsIgnoreCase("Spend", column.getName())) {
          spendRequested = true;
        }

        // A failed metadata lookup throws QueryException, which is caught below, and the column is
        // then not recorded in knownColumns.
        final ColumnMeta meta = metadata.getColumn(column.getName());
        knownColumns.put(column.getName().toLowerCase(), true);

        final String category = meta.getAttribute("other:dimensionCategory");
        final String dimension = meta.getAttribute("other:dimensionName");
        if (!ConfigUtils.isEmpty(category) && !ConfigUtils.isEmpty(dimension)) {
          ArrayList<String> values = dimensionValues.get(category);
          if (values == null) {
            values = new ArrayList<String>();
          }
          // Keeps names unique per category, so selecting the same dimension column twice adds it
          // once.
          if (!values.contains(dimension)) {
            values.add(dimension);
          }
          this.dimensionValues.put(category, values);
        }

        // Only columns flagged other:isMetric become fields; a missing other:isAdditiveField
        // counts as additive.
        boolean add = ConfigUtils.toBoolean(meta.getAttribute("other:isMetric"), false);

        // when a dimension is queried or the granularity is TOTAL, non-additive fields
        // are left out
        if ((hasDimension || granularity == Granularity.TOTAL)
            && !ConfigUtils.toBoolean(meta.getAttribute("other:isAdditiveField"), true)) {
          add = false;
        }
        if (add) {
          if (metricsBuilder.length() > 0) {
            metricsBuilder.append(",");
          }

          metricsBuilder.append(internalName(meta));
        }

      } catch (final QueryException e) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void addValue(Criteria criteria) throws QueryException {
    super.addValue(criteria);
    // Only columns with a query parameter attribute produce a URL parameter, named by
    // urlParameterName.
    if (!ConfigUtils.isEmpty(criteria.getColumn().getQueryParameter())) {
      final String name = urlParameterName(criteria.getColumn());
      this.params.add(new QueryParam(name, criteria.getValue()));
    }
  }

  /**
   * Returns the value of the criterion stored under the lowercased name, or null when none is
   * stored.
   */
  public String lookupColumn(String columnName) {
    final String lower = columnName.toLowerCase();
    if (criteria.containsKey(lower) && criteria.get(lower) != null)
      return ((Criteria) criteria.get(lower)).getValue();
    return null;
  }

  /**
   * Turns AudienceInsights conditions into indexed filterBuilder paths. varIndex holds two kinds
   * of keys: a lowercased column name maps to how often that column was seen, and a where index
   * maps to the element index its group uses. And keeps the current where index, so ANDed
   * comparisons share one element. Or and Negation take new indexes from the hashCode of the child
   * or of the negation, so their comparisons get fresh elements. Other logical operators return
   * false.
   */
  private boolean collectAudienceCriteria(Predicate p, Hashtable varIndex, boolean negated, int curWhereIndex)
      throws QueryException {
    if (p instanceof LogicalGroup) {
      final LogicalGroup logicalGroup = (LogicalGroup) p;
      final LogicalOp op = logicalGroup.getOperator();

      if (op == LogicalOp.And || op == LogicalOp.Or) {
        boolean ok1 = false;
        boolean ok2 = false;
        int leftWhereIndex = curWhereIndex;
        int rightWhereIndex = curWhereIndex;
        if (op == LogicalOp.Or) {
          leftWhereIndex = logicalGroup.getLeft().hashCode();
          rightWhereIndex = logicalGroup.getRight().hashCode();
        }
        ok1 = collectAudienceCriteria(logicalGroup.getLeft(), varIndex, negated, leftWhereIndex);
        ok2 = collectAudienceCriteria(logicalGroup.getRight(), varIndex, negated, rightWhereIndex);

        return ok1 && ok2;
      } else {
        return false;
      }
    } else if (p instanceof Negation) {
      final Negation neg = (Negation) p;

      return collectAudienceCriteria(neg.getOperand(), varIndex, true, p.hashCode());
    } else {
      final Comparison comparison = (Comparison) p;
      if ((comparison.getLeft() instanceof Column)) {
        final Operator op = comparison.getOperator();
        final Operand left = new Operand();
        final Operand right = new Operand();

        if (Digest.parseComparison(comparison, left, right, metadata, op, null)) {
          final String baseName = left.getColumn().getAttribute("other:dimensionCategory");
          final String subName = internalName(left.getColumn());
          final String path = ConfigUtils.coalesce(left.getColumn().getAttribute("other:basePath"), "/json/");
          int baseIndex = Digest.mapDataType(left.getColumn().getDataType(), DataTypeMapping.DEFAULT);

          // Columns with a dimension category go into an indexed element; other columns fall
          // through to field filters or, for three flags, to a direct path.
          if (!ConfigUtils.isEmpty(baseName)) {
            criteria.put(left.column.getName().toLowerCase(),
                new Criteria(left.text, right.text, op, left.column));

            final String[] supportedOperators = ConfigUtils
                .split(left.getColumn().getAttribute("other:supportedoperators"), ",");
            boolean supportedIN = ConfigUtils.contains(supportedOperators, "IN");

            // Have to enumerate the expression
            Integer elementIndex = 0;
            // Trace: a first comparison on a column under where index 1 gets leftArrayIndex 0 and
            // stores 1 → 0, so it writes element [0]. A second comparison on that column under an
            // Or side with a new where index gets count 1, so it writes element [1]; under the
            // same where index 1 it reuses element [0].
            Integer leftArrayIndex = (varIndex.containsKey(left.asString().toLowerCase()) ? (Integer) varIndex
                .get(left.asString().toLowerCase()) : Integer.valueOf(0));
            varIndex.put(left.asString().toLowerCase(), Integer.valueOf(leftArrayIndex + 1));

            if (varIndex.containsKey(curWhereIndex)) {
              leftArrayIndex = (Integer) varIndex.get(curWhereIndex);
            }

            elementIndex = Integer.valueOf(elementIndex + leftArrayIndex);

            if (!varIndex.containsKey(curWhereIndex))
              varIndex.put(curWhereIndex, elementIndex);

            // List values go to consecutive positions, so two values land at sub[0] and sub[1]; a
            // single value gets [0] only when the column lists IN among its supported operators.
            if (right.getKind() == Digest.ValueKind.LIST) {
              for (int i = 0; i < right.getValues().size(); i++) {
                filterBuilder.add(
                    path + baseName + "[" + elementIndex + "]/" + subName + "[" + i + "]",
                    (String) right.getValues().get(i), baseIndex);
              }
            } else {

              filterBuilder.add(
                  path + baseName + "[" + elementIndex + "]/" + subName + (supportedIN ? "[0]" : ""),
                  right.asString(), baseIndex);
            }
            // A negated comparison marks its whole element as EXCLUDE.
            if (negated) {
              filterBuilder.add(path + baseName + "[" + elementIndex + "]/operation", "EXCLUDE", baseIndex);
            }

            return true;
          } else {
            if (!ConfigUtils.stringEquals(left.asString(), "RegulatedContent", true)
                && !ConfigUtils.stringEquals(left.asString(), "EnableTargetingInterestExpansion",
                    true)
                && !ConfigUtils.stringEquals(left.asString(), "EnableTargetingAudienceExpansion",
                    true)) {
              return addFieldFilter(op, left, right, negated);
            } else {
              filterBuilder.add(path + subName, right.asString(), baseIndex);
              return true;
            }
          }
        }
      }
    }

    // Reached when the left side is not a Column or parsing fails; the condition is recorded and
    // false is returned.
    this.conditions.add(new ConditionEntry(p, ConditionPosition.Where));
    return false;
  }

  /**
   * Uses other:urlParameterName when set, otherwise the lowercased column name.
   */
  private String urlParameterName(ColumnMeta meta) {
    return ConfigUtils.coalesce(meta.getAttribute("other:urlParameterName"),
        meta.getName().toLowerCase());
  }

  /**
   * Uses the first that is set of other:path and other:internalname, then falls back to the
   * lowercased column name.
   */
  private String internalName(ColumnMeta meta) {
    return ConfigUtils.coalesce(meta.getAttribute("other:path"),
        ConfigUtils.coalesce(meta.getAttribute("other:internalname"), meta.getName().toLowerCase()));
  }

  /**
   * Splits the StartTime and EndTime criteria into consecutive windows stored in timeRanges. A
   * window is 7 days for HOUR and 31 days for DAY and TOTAL. A missing end becomes start plus one
   * window, and a missing start becomes end minus one window. With neither, TOTAL adds no windows,
   * while DAY and HOUR end at the current day or hour and start one window earlier. For example,
   * DAY with start D and end D+70 yields [D, D+31], [D+31, D+62] and [D+62, D+70].
   */
  private void addTimeSeries(Granularity granularity) throws QueryException {
    final String startTime = lookupColumn("StartTime");
    final String endTime = lookupColumn("EndTime");

    DateTime fromDate = null;
    DateTime toDate = null;
    int increment = 7;
    if (granularity == Granularity.DAY || granularity == Granularity.TOTAL) {
      increment = 31;
    }

    // neither start nor end time specified
    if (ConfigUtils.isEmpty(startTime) && ConfigUtils.isEmpty(endTime)) {
      if (granularity == Granularity.TOTAL) {
        return;
      }

      // Get current time from system
      final DateTime current = DateTime.now();
      if (granularity == Granularity.DAY) {
        fromDate = new DateTime(current.getYear(), current.getMonth(), current.getDay());
        toDate = new DateTime(current.getYear(), current.getMonth(), current.getDay());
      } else if (granularity == Granularity.HOUR) {
        fromDate = new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(),
            0, 0);
        toDate = new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(),
            0, 0);
      }
      fromDate.addDays(-increment);
    }
    // start time specified but not end time
    else if (!ConfigUtils.isEmpty(startTime) && ConfigUtils.isEmpty(endTime)) {
      fromDate = DateTime.parse(startTime, false, true);
      toDate = DateTime.parse(startTime, false, true);
      toDate.addDays(increment);
    } else if (ConfigUtils.isEmpty(startTime) && !ConfigUtils.isEmpty(endTime)) {
      toDate = DateTime.parse(endTime, false, true);
      fromDate = DateTime.parse(endTime, false, true);
      fromDate.addDays(-increment);
    } else {
      fromDate = DateTime.parse(startTime, false, true);
      toDate = DateTime.parse(endTime, false, true);
    }

    // DAY windows must start and end at midnight.
    if (granularity == Granularity.DAY
        && (fromDate.getHour() > 0 || toDate.getHour() > 0)) {
      throw QueryErrors
          .create("Unsupported Stats Query: Timeseries queries with DAY granularity must have a Start Time and End Time that is the start of day (00:00:00).");
    }

    DateTime nextTime = truncateToGranularity(toDate, granularity);

    String previousDate = null;
    while (true) {
      // truncate to granularity
      DateTime currentTime = truncateToGranularity(fromDate, granularity);

      previousDate = currentTime.format("yyyy-MM-dd'T'HH:00:00Z");

      // Stops once the window start reaches the end, so equal start and end yield no window.
      if (nextTime.compareTo(currentTime) <= 0) {
        break;
      }

      // increment
      currentTime.addDays(increment);

      fromDate = truncateToGranularity(currentTime, granularity);

      // A full window is added while it fits; the last one is cut at the end time and ends the
      // loop.
      if (fromDate.compareTo(nextTime) <= 0) {
        timeRanges.add(new String[] { previousDate, fromDate.format("yyyy-MM-dd'T'HH:00:00Z") });
      } else {
        timeRanges.add(new String[] { previousDate, nextTime.format("yyyy-MM-dd'T'HH:00:00Z") });
        break;
      }
    }
  }

  /**
   * Checks rather than rounds: it rejects times with minutes, seconds or milliseconds. For DAY
   * with a timeZone set, it returns the instant converted to that zone; otherwise it returns the
   * same object.
   */
  private DateTime truncateToGranularity(DateTime dt, Granularity granularity) throws QueryException {
    if (dt.getMinute() != 0 || dt.getSecond() != 0 || dt.getMillisecond() != 0) {
      throw QueryErrors.create(
          "Unsupported Stats Query: Start time and End time should start at the beginning of an hour.");
    }

    // if the granularity is day and a time zone is set, convert the date
    // to that time zone
    if (granularity == Granularity.DAY && !ConfigUtils.isEmpty(timeZone)) {
      return DateTime.inTimeZone(dt.getTime(), timeZone);
    }
    return dt;
  }

  /**
   * Keeps value within 1..limit; clamp(0, 200) is 1.
   */
  private static int clamp(int value, int limit) {
    return Math.min(Math.max(value, 1), limit);
  }

  /**
   * Returns the list itself, so callers see the windows added later.
   */
  public List<String> getExtraQueries() {
    return this.extraQueries;
  }

  /**
   * Renders, without formatting, the audience filter paths collected by collectAudienceCriteria.
   */
  public String buildQuery() {
    this.filterBuilder.setFormatted(false);

    return this.filterBuilder.toString();
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setTest(boolean test) {
    this.test = test;
  }

}
