/*
 * Parses a list of filter items and renders them as an SQL condition on a given column; each item
 * may be preceded by NOT and a regular-expression operator keyword. parse sorts each item into a
 * positive or negative group keyed by operator type. Plain names become IN items and names
 * containing % become LIKE items. Items marked with the operator, or containing % while an
 * operator string is set, become REGEXP_LIKE items. print joins each group's items with OR and
 * combines the groups as positives AND NOT negatives; repeated parse calls add to the same groups.
 */
package MITI.bridges.mongodb.Import;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlFilter {

    public enum FilterOperatorType {
        IN,
        LIKE,
        REGEXP_LIKE,
    }

    public class FilterItem {

        private FilterOperatorType operator;
        private String condition;

        public FilterItem(FilterOperatorType operator, String condition) {
            this.operator = operator;
            this.condition = condition;
        }

        public String getCondition() {
            return condition;
        }

        public FilterOperatorType getOperator() {
            return operator;
        }
    }

    private String regexp_operator;
    private Pattern pattern;
    /**
     * A TreeMap on the enum orders groups by declaration, so IN is printed first, then LIKE, then
     * REGEXP_LIKE.
     */
    private Map<FilterOperatorType, List<FilterItem>> positiveItems;
    private Map<FilterOperatorType, List<FilterItem>> negativeItems;

    public SqlFilter() {
        this("");
    }

    public SqlFilter(String regexp_operator) {
        this.regexp_operator = regexp_operator;
        // An item is an optional NOT, an optional operator keyword, then an unquoted run without
        // spaces, commas, semicolons, quotes or $, or else a single-quoted string using '' for an
        // embedded quote. An item matches only when followed by a comma, semicolon or $ character,
        // and the operator goes into the pattern exactly as given.
        this.pattern
                = Pattern.compile("(?:(NOT)\\s+)?(?:("
                        + (regexp_operator != null ? regexp_operator : "") + ")\\s+)?([^\\s,;'$]+|'(?:[^']|'')*')\\s*[,;$]", Pattern.CASE_INSENSITIVE);
        this.positiveItems = new TreeMap<>();
        this.negativeItems = new TreeMap<>();
    }

    public boolean isEmpty() {
        return positiveItems.isEmpty() && negativeItems.isEmpty();
    }

    /**
     * Returns true only when no non-blank text is left over; each matched item is cut out of the
     * input and the remainder is checked.
     */
    public boolean parse(String input) {

        StringBuffer sb = new StringBuffer();

        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            boolean negative = "NOT".equalsIgnoreCase(matcher.group(1));
            boolean regexp = regexp_operator != null && !regexp_operator.isEmpty() ? regexp_operator.equalsIgnoreCase(matcher.group(2)) : false;
            String condition = matcher.group(3);

            // Unquoted names are wrapped in quotes so every condition is an SQL string literal.
            if (!condition.contains("'")) {
                condition = "'" + condition + "'";
            }

            boolean like = condition.contains("%");

            // Any non-null operator, including the empty one the no-argument constructor sets,
            // turns a % pattern into an anchored regular expression: ab% becomes '^ab.*$'.
            if (like && regexp_operator != null) {
                regexp = true;
                condition = "'^" + condition.substring(1, condition.length() - 1).replace("%", ".*") + "$'";
            }

            FilterItem item = new FilterItem(regexp ? FilterOperatorType.REGEXP_LIKE : (like ? FilterOperatorType.LIKE : FilterOperatorType.IN), condition);
            Map<FilterOperatorType, List<FilterItem>> items = negative ? negativeItems : positiveItems;
            List<FilterItem> list;
            if ((list = items.get(item.getOperator())) == null) {
                items.put(item.getOperator(), list = new ArrayList<>());
            }
            list.add(item);
            matcher.appendReplacement(sb, "");
        }
        matcher.appendTail(sb);

        return sb.toString().trim().isEmpty();
    }

    /**
     * Returns an empty string when nothing was parsed. With positives IN 'a','b' and negative IN
     * 'c' on COL, the result is ((COL IN ('a','b')) AND NOT (COL IN ('c'))).
     */
    public String print(String columnName) {
        StringBuffer sb = new StringBuffer();

        if (!positiveItems.isEmpty() || !negativeItems.isEmpty()) {
            sb.append("(");

            if (!positiveItems.isEmpty() && !negativeItems.isEmpty()) {
                sb.append("(");
            }

            printFilterItems(sb, columnName, positiveItems);

            if (!negativeItems.isEmpty()) {
                sb.append(positiveItems.isEmpty() ? "NOT (" : ") AND NOT (");
            }

            printFilterItems(sb, columnName, negativeItems);

            if (!negativeItems.isEmpty()) {
                sb.append(")");
            }

            sb.append(")");

        }

        return sb.toString();
    }

    /**
     * All IN items collapse into a single IN list. Each LIKE or REGEXP_LIKE item becomes its own
     * clause, joined to the previous one by OR despite the flag's name.
     */
    private StringBuffer printFilterItems(StringBuffer sb, String columnName, Map<FilterOperatorType, List<FilterItem>> items) {
        boolean andNeeded = false;
        for (Map.Entry<FilterOperatorType, List<FilterItem>> entrySet : items.entrySet()) {
            FilterOperatorType type = entrySet.getKey();
            List<FilterItem> filterItems = entrySet.getValue();

            if (type == FilterOperatorType.IN) {
                sb.append(columnName).append(" ").append(type).append(" (");
                for (int i = 0; i < filterItems.size(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append(filterItems.get(i).getCondition());
                }
                sb.append(")");
                andNeeded = true;

            } else if (type == FilterOperatorType.LIKE) {
                for (FilterItem filterItem : filterItems) {
                    if (andNeeded) {
                        sb.append(" OR ");
                    }
                    sb.append(columnName).append(" ").append(type).append(" ").append(filterItem.getCondition());
                    if (filterItem.getCondition().contains("\\_")) {
                        sb.append(" ESCAPE '\\'"); // escaped underscores need an explicit escape character
                    }
                    andNeeded = true;
                }
            } else if (type == FilterOperatorType.REGEXP_LIKE) {
                for (FilterItem filterItem : filterItems) {
                    if (andNeeded) {
                        sb.append(" OR ");
                    }
                    sb.append(type).append("(").append(columnName).append(",").append(filterItem.getCondition()).append(")");
                    andNeeded = true;
                }
            }
        }
        return sb;
    }
}
