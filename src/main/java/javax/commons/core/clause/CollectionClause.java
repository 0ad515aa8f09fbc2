/*
 * Builds a filter-and-sort query over an in-memory collection of beans and runs it with the JoSQL
 * library. Each public and/or method turns a field name and values into a parenthesized condition
 * fragment that begins with " and " or " or ", and addWhereClause appends it to the entry kept for
 * that field in an IndexedMap. toJoSQLSentence joins the stored fragments after "select * from
 * <class name>", adds the order-by fields the bean can read, and passes the text to
 * SQLUtils.putWhere; execute parses and runs that sentence. The caseSensitive flag is read as each
 * fragment is built, so it must be set before the conditions it should affect.
 */
package javax.commons.core.clause;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.commons.core.collection.IndexedMap;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.ReflectionUtils;
import javax.commons.core.util.SQLUtils;
import javax.commons.core.util.StrUtils;

import org.josql.Query;

public class CollectionClause implements Serializable {

    /**
     * Read only while a fragment is being built; changing it later does not rewrite fragments
     * already stored.
     */
    private boolean caseSensitive = false;
    /**
     * Read only by toJoSQLSentence, where true selects "distinct *" instead of "*".
     */
    private boolean distinct = false;
    /**
     * Entries have the form "<field> asc " or "<field> desc "; toJoSQLSentence recovers the field
     * as the text before the first space.
     */
    private List<String> orderByClause = null;
    /**
     * Maps a field name, or a ";"-joined list of names for a group, to every fragment added under
     * it, concatenated in call order.
     */
    private IndexedMap<String, String> whereClause = null;
    /**
     * Selectors for likeClause and notLikeClause: LIKE adds no wildcard, LIKE_ANY wraps the value
     * in %, LIKE_LEFT appends %, and LIKE_RIGHT prepends %.
     */
    private final static byte LIKE = 0;
    private final static byte LIKE_ANY = 1;
    private final static byte LIKE_LEFT = 2;
    private final static byte LIKE_RIGHT = 3;

    /**
     * Starts with no conditions, no ordering, case-insensitive matching and no distinct.
     */
    public CollectionClause() {
        this.whereClause = new IndexedMap<String, String>();
        this.orderByClause = new ArrayList<String>();
    }

    /**
     * Replaces both containers with new instances rather than emptying them, so a map obtained
     * earlier through getWhereClause keeps its old contents.
     */
    public void clear() {
        this.caseSensitive = false;
        this.distinct = false;
        this.orderByClause = new ArrayList<String>();
        this.whereClause = new IndexedMap<String, String>();
    }

    /**
     * Looks only at the where conditions, so a clause holding only order-by entries or the
     * distinct flag still reports empty.
     */
    public boolean isEmpty() {
        return whereClause.isEmpty();
    }

    public boolean isCaseSensitive() {
        return this.caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isDistinct() {
        return this.distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    /**
     * When matching is case-insensitive and the value is a String, the field is wrapped as
     * "upper(field)"; any other value type, or null, leaves it bare. For example, with
     * caseSensitive false, ("name", "x") gives "upper(name)" and ("age", 3) gives "age".
     */
    private String getFieldName(String fieldName, Object value) {
        if (!this.caseSensitive && value instanceof String) {
            fieldName = "upper(" + fieldName + ")";
        }
        return fieldName;
    }

    /**
     * Conditions on the same key build up in one entry: andEquals("age", a) followed by
     * orEquals("age", b) stores " and (age = A) or (age = B)", where A and B are what
     * SQLUtils.objectToSqlString renders.
     */
    private final void addWhereClause(String fieldName, String value) {
        if (this.whereClause.containsKey(fieldName)) {
            value = this.whereClause.get(fieldName) + value;
        }
        this.whereClause.put(fieldName, value);
    }

    /**
     * Null elements are skipped, and the isFirst flag puts commas only between rendered values, so
     * ("a", null, "b") yields two literals with one separator. The upper() wrapping is chosen from
     * values[0] alone.
     */
    private final String inClause(String fieldName, Object... values) {
        StringBuilder jpql = new StringBuilder();
        jpql.append("(");
        boolean isFirst = true;
        for (Object obj : values) {
            if (obj != null) {
                if (!isFirst) {
                    jpql.append(", ");
                }
                jpql.append(SQLUtils.objectToSqlString(obj, this.caseSensitive));
                isFirst = false;
            }
        }
        jpql.append(")");
        return "(" + getFieldName(fieldName, values[0]) + " in " + jpql.toString() + ")";
    }

    /**
     * Converts the list to an array and delegates; when ColUtils.isNotNull rejects the list,
     * nothing is added.
     */
    public final void andIn(String fieldName, List values) {
        if (ColUtils.isNotNull(values)) {
            andIn(fieldName, values.toArray());
        }
    }

    /**
     * Returns with no change when StrUtils.isNull flags the field name or ColUtils.isNull flags
     * the value array.
     */
    public final void andIn(String fieldName, Object... values) {
        if (StrUtils.isNull(fieldName) || ColUtils.isNull(values)) {
            return;
        }
        addWhereClause(fieldName, " and " + inClause(fieldName, values));
    }

    public final void orIn(String fieldName, List values) {
        if (ColUtils.isNotNull(values)) {
            orIn(fieldName, values.toArray());
        }
    }

    public final void orIn(String fieldName, Object... values) {
        if (StrUtils.isNull(fieldName) || ColUtils.isNull(values)) {
            return;
        }
        addWhereClause(fieldName, " or " + inClause(fieldName, values));
    }

    /**
     * Renders the same way as inClause but with "not in", so the two builders must be kept in
     * step.
     */
    private final String notInClause(String fieldName, Object... values) {
        StringBuilder jpql = new StringBuilder();
        jpql.append("(");
        boolean isFirst = true;
        for (Object obj : values) {
            if (obj != null) {
                if (!isFirst) {
                    jpql.append(", ");
                }
                jpql.append(SQLUtils.objectToSqlString(obj, this.caseSensitive));
                isFirst = false;
            }
        }
        jpql.append(")");
        return "(" + getFieldName(fieldName, values[0]) + " not in " + jpql.toString() + ")";
    }

    public final void andNotIn(String fieldName, List values) {
        if (ColUtils.isNotNull(values)) {
            andNotIn(fieldName, values.toArray());
        }
    }

    public final void andNotIn(String fieldName, Object... values) {
        if (StrUtils.isNull(fieldName) || ColUtils.isNull(values)) {
            return;
        }
        addWhereClause(fieldName, " and " + notInClause(fieldName, values));
    }

    public final void orNotIn(String fieldName, List values) {
        if (ColUtils.isNotNull(values)) {
            orNotIn(fieldName, values.toArray());
        }
    }

    public final void orNotIn(String fieldName, Object... values) {
        if (StrUtils.isNull(fieldName) || ColUtils.isNull(values)) {
            return;
        }
        addWhereClause(fieldName, " or " + notInClause(fieldName, values));
    }

    /**
     * The wildcard is added before getFieldName sees the value and before the literal is rendered.
     * For example, LIKE_ANY with "ab" gives the pattern "%ab%", compared against upper(name) when
     * matching is case-insensitive. Plain LIKE and any unknown selector leave the caller's text
     * unchanged, including any wildcards it already holds.
     */
    private final String likeClause(String fieldName, String value, byte likePos) {
        switch (likePos) {
            case LIKE_ANY: {
                value = "%" + value + "%";
                break;
            }
            case LIKE_LEFT: {
                value = value + "%";
                break;
            }
            case LIKE_RIGHT: {
                value = "%" + value;
                break;
            }
            case LIKE:
            default: {
                break;
            }
        }
        return "(" + getFieldName(fieldName, value) + " like " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    /**
     * Uses the value as given, with no % added.
     */
    public final void andLike(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + likeClause(fieldName, value, LIKE));
    }

    public final void orLike(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + likeClause(fieldName, value, LIKE));
    }

    /**
     * Matches values that contain the given text anywhere.
     */
    public final void andLikeAny(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + likeClause(fieldName, value, LIKE_ANY));
    }

    public final void orLikeAny(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + likeClause(fieldName, value, LIKE_ANY));
    }

    /**
     * LIKE_LEFT appends %, so this matches values that start with the given text.
     */
    public final void andLikeLeft(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + likeClause(fieldName, value, LIKE_LEFT));
    }

    public final void orLikeLeft(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + likeClause(fieldName, value, LIKE_LEFT));
    }

    /**
     * LIKE_RIGHT prepends %, so this matches values that end with the given text.
     */
    public final void andLikeRight(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + likeClause(fieldName, value, LIKE_RIGHT));
    }

    public final void orLikeRight(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + likeClause(fieldName, value, LIKE_RIGHT));
    }

    /**
     * Mirrors likeClause but with "not like"; each selector places its wildcard in the same way.
     */
    private final String notLikeClause(String fieldName, String value, byte likePos) {
        switch (likePos) {
            case LIKE_ANY: {
                value = "%" + value + "%";
                break;
            }
            case LIKE_LEFT: {
                value = value + "%";
                break;
            }
            case LIKE_RIGHT: {
                value = "%" + value;
                break;
            }
            case LIKE:
            default: {
                break;
            }
        }
        return "(" + getFieldName(fieldName, value) + " not like " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andNotLike(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + notLikeClause(fieldName, value, LIKE));
    }

    public final void orNotLike(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + notLikeClause(fieldName, value, LIKE));
    }

    public final void andNotLikeAny(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + notLikeClause(fieldName, value, LIKE_ANY));
    }

    public final void orNotLikeAny(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + notLikeClause(fieldName, value, LIKE_ANY));
    }

    public final void andNotLikeLeft(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + notLikeClause(fieldName, value, LIKE_LEFT));
    }

    public final void orNotLikeLeft(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + notLikeClause(fieldName, value, LIKE_LEFT));
    }

    public final void andNotLikeRight(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " and " + notLikeClause(fieldName, value, LIKE_RIGHT));
    }

    public final void orNotLikeRight(String fieldName, String value) {
        if (StrUtils.isNull(fieldName) || StrUtils.isNull(value)) {
            return;
        }
        addWhereClause(fieldName, " or " + notLikeClause(fieldName, value, LIKE_RIGHT));
    }

    private final String equalsClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " = " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    /**
     * Matches null or an empty string. Only the second test goes through getFieldName, which wraps
     * the field whenever matching is case-insensitive because the probe value "" is a String; the
     * null test keeps the bare field.
     */
    private final String isEmpty(String fieldName) {
        return "((" + fieldName + " is null" + ")" + " or " + "(" + getFieldName(fieldName, "") + " = " + SQLUtils.objectToSqlString("", this.caseSensitive) + ")" + ")";
    }

    public final void andIsEmpty(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " and " + isEmpty(fieldName));
    }

    public final void orIsEmpty(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " or " + isEmpty(fieldName));
    }

    /**
     * The opposite of isEmpty: the field is not null and differs from the empty literal, with the
     * two tests joined by "and".
     */
    private final String isNotEmpty(String fieldName) {
        return "((" + fieldName + " is not null" + ")" + " and " + "(" + getFieldName(fieldName, "") + " <> " + SQLUtils.objectToSqlString("", this.caseSensitive) + ")" + ")";
    }

    public final void andIsNotEmpty(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " and " + isNotEmpty(fieldName));
    }

    public final void orIsNotEmpty(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " or " + isNotEmpty(fieldName));
    }

    /**
     * A null value is ignored rather than turned into an "is null" test; andIsNull adds that test.
     */
    public final void andEquals(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + equalsClause(fieldName, value));
    }

    public final void orEquals(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + equalsClause(fieldName, value));
    }

    private final String notEqualsClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " <> " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andNotEquals(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + notEqualsClause(fieldName, value));
    }

    public final void orNotEquals(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + notEqualsClause(fieldName, value));
    }

    private final String moreThanClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " > " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andMoreThan(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + moreThanClause(fieldName, value));
    }

    public final void orMoreThan(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + moreThanClause(fieldName, value));
    }

    /**
     * Same as moreThanClause but with >=, which includes the bound itself.
     */
    private final String moreThanInclusiveClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " >= " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andMoreThanInclusive(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + moreThanInclusiveClause(fieldName, value));
    }

    public final void orMoreThanInclusive(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + moreThanInclusiveClause(fieldName, value));
    }

    private final String lessThanClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " < " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andLessThan(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + lessThanClause(fieldName, value));
    }

    public final void orLessThan(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + lessThanClause(fieldName, value));
    }

    private final String lessThanInclusiveClause(String fieldName, Object value) {
        return "(" + getFieldName(fieldName, value) + " <= " + SQLUtils.objectToSqlString(value, this.caseSensitive) + ")";
    }

    public final void andLessThanInclusive(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + lessThanInclusiveClause(fieldName, value));
    }

    public final void orLessThanInclusive(String fieldName, Object value) {
        if (StrUtils.isNull(fieldName) || (value == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + lessThanInclusiveClause(fieldName, value));
    }

    /**
     * Both bounds are exclusive; betweenInclusiveClause uses >= and <= instead. Each side chooses
     * its own upper() wrapping from its own bound.
     */
    private final String betweenClause(String fieldName, Object valueMoreThan, Object valueLessThan) {
        return "(" + getFieldName(fieldName, valueMoreThan) + " > " + SQLUtils.objectToSqlString(valueMoreThan, this.caseSensitive) + " and " + getFieldName(fieldName, valueLessThan) + " < " + SQLUtils.objectToSqlString(valueLessThan, this.caseSensitive) + ")";
    }

    /**
     * Nothing is added unless both bounds are non-null; to limit only one side, use andMoreThan or
     * andLessThan.
     */
    public final void andBetween(String fieldName, Object valueMoreThan, Object valueLessThan) {
        if (StrUtils.isNull(fieldName) || (valueMoreThan == null) || (valueLessThan == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + betweenClause(fieldName, valueMoreThan, valueLessThan));
    }

    public final void orBetween(String fieldName, Object valueMoreThan, Object valueLessThan) {
        if (StrUtils.isNull(fieldName) || (valueMoreThan == null) || (valueLessThan == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + betweenClause(fieldName, valueMoreThan, valueLessThan));
    }

    private final String betweenInclusiveClause(String fieldName, Object valueMoreThanInclusive, Object valueLessThanInclusive) {
        return "(" + getFieldName(fieldName, valueMoreThanInclusive) + " >= " + SQLUtils.objectToSqlString(valueMoreThanInclusive, this.caseSensitive) + " and " + getFieldName(fieldName, valueLessThanInclusive) + " <= " + SQLUtils.objectToSqlString(valueLessThanInclusive, this.caseSensitive) + ")";
    }

    public final void andBetweenInclusive(String fieldName, Object valueMoreThanInclusive, Object valueLessThanInclusive) {
        if (StrUtils.isNull(fieldName) || (valueMoreThanInclusive == null) || (valueLessThanInclusive == null)) {
            return;
        }
        addWhereClause(fieldName, " and " + betweenInclusiveClause(fieldName, valueMoreThanInclusive, valueLessThanInclusive));
    }

    public final void orBetweenInclusive(String fieldName, Object valueMoreThanInclusive, Object valueLessThanInclusive) {
        if (StrUtils.isNull(fieldName) || (valueMoreThanInclusive == null) || (valueLessThanInclusive == null)) {
            return;
        }
        addWhereClause(fieldName, " or " + betweenInclusiveClause(fieldName, valueMoreThanInclusive, valueLessThanInclusive));
    }

    /**
     * The field is never wrapped in upper() here, because no value is involved.
     */
    private final String isNullClause(String fieldName) {
        return "(" + fieldName + " is null" + ")";
    }

    /**
     * The only route to a null test, since the comparison methods drop null values.
     */
    public final void andIsNull(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " and " + isNullClause(fieldName));
    }

    public final void orIsNull(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " or " + isNullClause(fieldName));
    }

    private final String isNotNullClause(String fieldName) {
        return "(" + fieldName + " is not null" + ")";
    }

    public final void andIsNotNull(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " and " + isNotNullClause(fieldName));
    }

    public final void orIsNotNull(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        addWhereClause(fieldName, " or " + isNotNullClause(fieldName));
    }

    /**
     * Stored with a trailing space, which toJoSQLSentence relies on to cut the field name back
     * out. The field is checked against the bean only when the sentence is built.
     */
    public final void ascOrderBy(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        orderByClause.add(fieldName + " asc ");
    }

    public final void descOrderBy(String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return;
        }
        orderByClause.add(fieldName + " desc ");
    }

    /**
     * Folds every condition of another clause into one parenthesized fragment under a combined
     * key. For example, a group holding keys "a" and "b" is stored under "a;b;", and a key that
     * already ends in ";" (a nested group) does not get a second one. The joined fragments pass
     * through SQLUtils.replaceSqlInitialConstant with an empty replacement before the operator and
     * parentheses are added. The other clause's order-by entries and flags are ignored.
     */
    private final void defaultClauseGroup(CollectionClause clause, String operator) {
        if ((clause == null) || clause.isEmpty()) {
            return;
        }
        // The group is stored under a key made of all its field names joined by ";"
        StringBuilder fieldClause = new StringBuilder();
        StringBuilder groupClause = new StringBuilder();
        for (int i = 0; i < clause.getWhereClause().size(); i++) {
            String field = clause.getWhereClause().getKey(i);
            fieldClause.append(field);
            if (!field.endsWith(";")) {
                fieldClause.append(";");
            }
            groupClause.append(clause.getWhereClause().getValue(i));
        }
        addWhereClause(fieldClause.toString(), operator + "(" + SQLUtils.replaceSqlInitialConstant(groupClause.toString(), "") + ")");
    }

    public final void andDefaultClauseGroup(CollectionClause clause) {
        defaultClauseGroup(clause, " and ");
    }

    public final void orDefaultClauseGroup(CollectionClause clause) {
        defaultClauseGroup(clause, " or ");
    }

    /**
     * Copies each entry of the other clause through addWhereClause. A key already present here
     * gets the other clause's fragments appended rather than replaced. The other clause's order-by
     * list and flags are not copied.
     */
    public final void addDefaultClause(CollectionClause clause) {
        if (clause == null) {
            return;
        }
        for (int i = 0; i < clause.getWhereClause().size(); i++) {
            addWhereClause(clause.getWhereClause().getKey(i), clause.getWhereClause().getValue(i));
        }
    }

    /**
     * Returns the field itself, so changes made through it alter this clause.
     */
    public final IndexedMap<String, String> getWhereClause() {
        return this.whereClause;
    }

    /**
     * Builds "select [distinct] * from <fully qualified class name>", followed by every stored
     * fragment in map index order and then the order-by part, and returns whatever
     * SQLUtils.putWhere makes of that text. Returns null for a null class.
     */
    public final String toJoSQLSentence(Class beanClass) {
        if (beanClass == null) {
            return null;
        }
        StringBuilder jpql = new StringBuilder();
        jpql.append("select ");
        jpql.append(this.distinct ? "distinct *" : "*");
        jpql.append(" from ");
        jpql.append(beanClass.getName());
        // Where fragments are not checked against the bean class, unlike the order-by fields
        // below.
        for (int i = 0; i < getWhereClause().size(); i++) {
            jpql.append(getWhereClause().getValue(i));
        }
        boolean first = true;
        for (String expression : this.orderByClause) {
            // The field is the text before the first space of an entry such as "name asc ".
            // Entries whose field the bean cannot read are dropped without notice. For example,
            // ascOrderBy("name") then descOrderBy("age"), with both fields readable, gives " order
            // by name asc , age desc ".
            String field = expression.substring(0, expression.indexOf(' '));
            if (ReflectionUtils.isReadableField(beanClass, field)) {
                if (first) {
                    jpql.append(" order by ");
                    first = false;
                } else {
                    jpql.append(", ");
                }
                jpql.append(expression);
            }
        }
        return SQLUtils.putWhere(jpql.toString());
    }

    /**
     * Returns null in four cases: the collection fails ColUtils.isNull, the class is null, the
     * sentence is blank, or JoSQL parsing or execution throws. In that last case the stack trace
     * is printed and the exception is not rethrown.
     */
    public final List execute(Collection collection, Class beanClass) {
        if (ColUtils.isNull(collection) || beanClass == null) {
            return null;
        }
        String joSQLSentence = toJoSQLSentence(beanClass);
        if ((joSQLSentence == null) || (joSQLSentence.trim().length() <= 0)) {
            return null;
        }
        // A new JoSQL Query is created on every call, so no parsed state is kept between
        // executions.
        Query query = new Query();
        try {
            query.parse(joSQLSentence);
            return query.execute(collection).getResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
