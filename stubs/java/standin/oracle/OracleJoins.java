/*
 * Stand-in for Oracle's join and tree syntax (Oracle is not available here), with JSqlParser:
 * - (+) outer joins become LEFT JOINs: each table marked (+) is joined, after the tables its
 *   (+) conditions name, ON those conditions; every other condition stays in WHERE, as Oracle
 *   applies it after the joins. A (+) in an operand of OR, or before IN, is refused as Oracle
 *   refuses it (ORA-01719).
 * - CONNECT BY / START WITH / PRIOR / LEVEL over one table or subquery becomes a recursive
 *   WITH: rows in Oracle's order (depth first, siblings in table order) unless the query sorts,
 *   and WHERE applied to the rows of the tree. A START WITH naming an outer query's column is
 *   tested on each tree's root row.
 * Binds are numbered (?1, ?2, ...) first, so that moving conditions keeps their parameter indexes.
 */
package standin.oracle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.OldOracleJoinBinaryExpression;
import net.sf.jsqlparser.expression.operators.relational.SupportsOldOracleJoinSyntax;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.util.TablesNamesFinder;

final class OracleJoins extends TablesNamesFinder
{
	private static final Pattern BIND = Pattern.compile("\\?(?!\\d)");
	private static final String PARENT = "STANDIN_P";

	private final Connection raw;
	private final Statement statement;
	private int trees;

	private OracleJoins(Connection raw, Statement statement)
	{
		this.raw = raw;
		this.statement = statement;
	}

	static String rewrite(Connection raw, String sql) throws Exception
	{
		int[] n = {0};
		Statement statement = CCJSqlParserUtil.parse(OracleSql.replace(sql, BIND, m -> "?" + ++n[0]));
		OracleJoins visitor = new OracleJoins(raw, statement);
		visitor.init(false);
		try
		{
			statement.accept(visitor);
		}
		catch (IllegalStateException e)
		{
			// an SQLException (Oracle refuses the statement) reaches the caller; any other failure leaves the text to H2
			throw e.getCause() instanceof SQLException ? (SQLException) e.getCause() : e;
		}
		return statement.toString();
	}

	@Override
	public void visit(PlainSelect select)
	{
		super.visit(select);
		try
		{
			outerJoins(select);
			if (select.getOracleHierarchical() != null)
			{
				tree(select);
			}
		}
		catch (SQLException | net.sf.jsqlparser.JSQLParserException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void outerJoins(PlainSelect select) throws SQLException
	{
		List<Expression> conditions = new ArrayList<Expression>();
		and(select.getWhere(), conditions);
		Map<String, List<Expression>> on = new LinkedHashMap<String, List<Expression>>();
		List<Expression> where = new ArrayList<Expression>();
		for (Expression condition : conditions)
		{
			if (orIn(condition))
			{
				throw new SQLException("ORA-01719: outer join operator (+) not allowed in operand of OR or IN", "42000", 1719);
			}
			Set<String> marked = new LinkedHashSet<String>();
			binaries(condition, b -> {
				if (b.getOldOracleJoinSyntax() != SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN)
				{
					// ORACLE_JOIN_RIGHT: a(+) = b, ORACLE_JOIN_LEFT: a = b(+)
					columns(b.getOldOracleJoinSyntax() == SupportsOldOracleJoinSyntax.ORACLE_JOIN_RIGHT
						? b.getLeftExpression() : b.getRightExpression(), c -> marked.add(table(c)));
					b.setOldOracleJoinSyntax(SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN);
				}
			});
			if (marked.size() > 1 || marked.contains(null))
			{
				throw new IllegalStateException("(+) on more than one table: " + condition);
			}
			if (marked.isEmpty())
			{
				where.add(condition);
			}
			else
			{
				on.computeIfAbsent(marked.iterator().next(), k -> new ArrayList<Expression>()).add(condition);
			}
		}
		if (on.isEmpty())
		{
			return;
		}
		List<FromItem> items = new ArrayList<FromItem>();
		items.add(select.getFromItem());
		for (Join join : select.getJoins() == null ? new ArrayList<Join>() : select.getJoins())
		{
			if (!join.isSimple())
			{
				throw new IllegalStateException("(+) mixed with JOIN");
			}
			items.add(join.getRightItem());
		}
		Map<String, FromItem> byName = new LinkedHashMap<String, FromItem>();
		for (FromItem item : items)
		{
			byName.put(name(item).toUpperCase(Locale.ROOT), item);
		}
		if (!byName.keySet().containsAll(on.keySet()))
		{
			throw new IllegalStateException("(+) on a table not in FROM");
		}
		// each table is placed once the tables its (+) conditions name are; a (+) table never first
		List<FromItem> order = new ArrayList<FromItem>();
		List<Join> joins = new ArrayList<Join>();
		while (order.size() < items.size())
		{
			FromItem next = null;
			for (FromItem item : items)
			{
				List<Expression> conds = on.get(name(item).toUpperCase(Locale.ROOT));
				if (!order.contains(item) && (conds == null || !order.isEmpty() && placed(conds, item, order, byName)))
				{
					next = item;
					break;
				}
			}
			if (next == null)
			{
				throw new IllegalStateException("(+) joins in a cycle");
			}
			order.add(next);
			List<Expression> conds = on.get(name(next).toUpperCase(Locale.ROOT));
			if (order.size() > 1)
			{
				Join join = new Join().setFromItem(next);
				if (conds == null)
				{
					join.setCross(true);
				}
				else
				{
					join.setLeft(true);
					join.addOnExpression(and(conds));
				}
				joins.add(join);
			}
		}
		if (!order.equals(items))
		{
			// SELECT * keeps the columns in the order of the FROM list as written
			List<SelectItem<?>> expanded = new ArrayList<SelectItem<?>>();
			for (SelectItem<?> item : select.getSelectItems())
			{
				if (item.getExpression().getClass() == AllColumns.class)
				{
					for (FromItem from : items)
					{
						expanded.add(new SelectItem<Expression>(new AllTableColumns(new Table(name(from)))));
					}
				}
				else
				{
					expanded.add(item);
				}
			}
			select.setSelectItems(expanded);
		}
		select.setFromItem(order.get(0));
		select.setJoins(joins);
		select.setWhere(where.isEmpty() ? null : and(where));
	}

	/** whether every other table of this FROM that the conditions name is already in order */
	private static boolean placed(List<Expression> conditions, FromItem item, List<FromItem> order, Map<String, FromItem> byName)
	{
		boolean[] all = {true};
		for (Expression condition : conditions)
		{
			columns(condition, c -> {
				FromItem other = c.getTable() == null ? null : byName.get(c.getTable().getName().toUpperCase(Locale.ROOT));
				all[0] &= other == null || other == item || order.contains(other);
			});
		}
		return all[0];
	}

	private void tree(PlainSelect select) throws SQLException, net.sf.jsqlparser.JSQLParserException
	{
		OracleHierarchicalExpression tree = select.getOracleHierarchical();
		if (select.getJoins() != null && !select.getJoins().isEmpty() || select.getWithItemsList() != null)
		{
			throw new IllegalStateException("CONNECT BY over a join");
		}
		FromItem from = select.getFromItem();
		String alias = name(from);
		from.setAlias(null);
		String base = from.toString();
		List<String> names = new ArrayList<String>();
		try (PreparedStatement ps = raw.prepareStatement("SELECT * FROM " + base))
		{
			ResultSetMetaData md = ps.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
			{
				names.add(md.getColumnLabel(i).toUpperCase(Locale.ROOT));
			}
		}
		int n = ++trees;
		String rows = "STANDIN_B" + n;
		String hier = "STANDIN_H" + n;
		StringBuilder cols = new StringBuilder();
		for (String name : names)
		{
			cols.append('"').append(name).append("\", ");
		}
		// START WITH on the outer query's columns: every row starts a tree, and the test moves to WHERE on its root
		Expression start = tree.getStartExpression();
		boolean correlated = start != null && refersOutside(start, alias);
		StringBuilder roots = new StringBuilder();
		StringBuilder rootCols = new StringBuilder();
		StringBuilder rootCopies = new StringBuilder();
		if (correlated)
		{
			columns(start, c -> {
				String name = c.getColumnName().toUpperCase(Locale.ROOT);
				if (inner(c, alias) && names.contains(name))
				{
					String root = "STANDIN_R_" + name;
					if (rootCols.indexOf('"' + root + '"') < 0)
					{
						rootCols.append(", \"").append(root).append('"');
						roots.append(", ").append(alias).append(".\"").append(name).append('"');
						rootCopies.append(", ").append(PARENT).append(".\"").append(root).append('"');
					}
					c.setTable(new Table(alias));
					c.setColumnName('"' + root + '"');
				}
			});
		}
		// CONNECT BY: PRIOR names the parent row, the rest the child row
		Expression connect = tree.getConnectExpression();
		binaries(connect, b -> {
			int prior = b.getOraclePriorPosition();
			if (prior != SupportsOldOracleJoinSyntax.NO_ORACLE_PRIOR)
			{
				boolean left = prior == SupportsOldOracleJoinSyntax.ORACLE_PRIOR_START;
				columns(left ? b.getLeftExpression() : b.getRightExpression(), c -> requalify(c, alias, PARENT));
				columns(left ? b.getRightExpression() : b.getLeftExpression(), c -> requalify(c, alias, alias));
				b.setOraclePriorPosition(SupportsOldOracleJoinSyntax.NO_ORACLE_PRIOR);
			}
		});
		columns(connect, c -> {
			if ((c.getTable() == null || c.getTable().getName() == null) && names.contains(c.getColumnName().toUpperCase(Locale.ROOT)))
			{
				c.setTable(new Table(alias));
			}
		});
		String with = "WITH RECURSIVE " + rows + " (" + cols + "STANDIN_RN) AS (SELECT STANDIN_X.*, ROWNUM FROM " + base
			+ " STANDIN_X), " + hier + " (" + cols + "STANDIN_RN, STANDIN_LEVEL, STANDIN_PATH" + rootCols + ") AS ("
			+ "SELECT " + alias + ".*, 1, CAST(LPAD(" + alias + ".STANDIN_RN, 10, '0') AS VARCHAR(4000))" + roots
			+ " FROM " + rows + " " + alias + (start == null || correlated ? "" : " WHERE " + start)
			+ " UNION ALL SELECT " + alias + ".*, " + PARENT + ".STANDIN_LEVEL + 1, " + PARENT + ".STANDIN_PATH || LPAD("
			+ alias + ".STANDIN_RN, 10, '0')" + rootCopies + " FROM " + hier + " " + PARENT + ", " + rows + " " + alias
			+ " WHERE " + connect + ") SELECT 1 FROM DUAL";
		select.setWithItemsList(((Select) CCJSqlParserUtil.parse(with)).getWithItemsList());
		select.setFromItem(new Table(hier).withAlias(new Alias(alias, false)));
		select.setOracleHierarchical(null);
		if (correlated)
		{
			select.setWhere(select.getWhere() == null ? start : new AndExpression(select.getWhere(), start));
		}
		// LEVEL, and * without the tree's own columns
		List<SelectItem<?>> items = new ArrayList<SelectItem<?>>();
		for (SelectItem<?> item : select.getSelectItems())
		{
			if (item.getExpression() instanceof AllColumns)
			{
				for (String name : names)
				{
					items.add(new SelectItem<Expression>(new Column(new Table(alias), '"' + name + '"')));
				}
				continue;
			}
			if (item.getAlias() == null && item.getExpression() instanceof Column
				&& ((Column) item.getExpression()).getColumnName().equalsIgnoreCase("LEVEL"))
			{
				item.setAlias(new Alias("LEVEL", false));
			}
			items.add(item);
		}
		select.setSelectItems(items);
		Consumer<Column> level = c -> {
			if (c.getTable() == null && c.getColumnName().equalsIgnoreCase("LEVEL"))
			{
				c.setTable(new Table(alias));
				c.setColumnName("STANDIN_LEVEL");
			}
		};
		for (SelectItem<?> item : items)
		{
			columns(item.getExpression(), level);
		}
		columns(select.getWhere(), level);
		// the order of a subquery's rows is not kept (H2 may even make it DISTINCT), so only the statement's own is set
		if (select == statement && select.getOrderByElements() == null && select.getDistinct() == null && select.getGroupBy() == null)
		{
			OrderByElement path = new OrderByElement();
			path.setExpression(new Column(new Table(alias), "STANDIN_PATH"));
			select.addOrderByElements(path);
		}
	}

	private static void requalify(Column c, String alias, String table)
	{
		if (inner(c, alias))
		{
			c.setTable(new Table(table));
		}
	}

	private static boolean inner(Column c, String alias)
	{
		return c.getTable() == null || c.getTable().getName() == null || c.getTable().getName().equalsIgnoreCase(alias);
	}

	private static boolean refersOutside(Expression e, String alias)
	{
		boolean[] outside = {false};
		columns(e, c -> outside[0] |= !inner(c, alias));
		return outside[0];
	}

	/** the name a FROM item is known by: its alias, else its table name */
	private static String name(FromItem item)
	{
		if (item.getAlias() != null)
		{
			return item.getAlias().getName();
		}
		if (item instanceof Table)
		{
			return ((Table) item).getName();
		}
		throw new IllegalStateException("subquery without alias");
	}

	private static String table(Column c)
	{
		return c.getTable() == null || c.getTable().getName() == null ? null : c.getTable().getName().toUpperCase(Locale.ROOT);
	}

	private static void and(Expression e, List<Expression> into)
	{
		if (e instanceof AndExpression)
		{
			and(((AndExpression) e).getLeftExpression(), into);
			and(((AndExpression) e).getRightExpression(), into);
		}
		else if (e != null)
		{
			into.add(e);
		}
	}

	private static Expression and(List<Expression> conditions)
	{
		Expression all = conditions.get(0);
		for (int i = 1; i < conditions.size(); i++)
		{
			all = new AndExpression(all, conditions.get(i));
		}
		return all;
	}

	/** the columns of an expression, not those of its subqueries */
	private static void columns(Expression e, Consumer<Column> f)
	{
		if (e != null)
		{
			e.accept(new ExpressionVisitorAdapter()
			{
				@Override
				public void visit(Column column)
				{
					f.accept(column);
				}
			});
		}
	}

	/** whether a (+) stands in an operand of OR or before IN */
	private static boolean orIn(Expression e)
	{
		boolean[] found = {false};
		e.accept(new ExpressionVisitorAdapter()
		{
			@Override
			public void visit(OrExpression or)
			{
				binaries(or, b -> found[0] |= b.getOldOracleJoinSyntax() != SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN);
				super.visit(or);
			}

			@Override
			public void visit(InExpression in)
			{
				found[0] |= in.getOldOracleJoinSyntax() != SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN;
				super.visit(in);
			}
		});
		return found[0];
	}

	/** the comparisons of an expression that can carry (+) or PRIOR, not those of its subqueries */
	private static void binaries(Expression e, Consumer<OldOracleJoinBinaryExpression> f)
	{
		e.accept(new ExpressionVisitorAdapter()
		{
			@Override
			protected void visitBinaryExpression(BinaryExpression b)
			{
				if (b instanceof OldOracleJoinBinaryExpression)
				{
					f.accept((OldOracleJoinBinaryExpression) b);
				}
				super.visitBinaryExpression(b);
			}
		});
	}
}
