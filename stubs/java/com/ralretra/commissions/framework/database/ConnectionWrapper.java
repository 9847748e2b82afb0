/*
 * Stand-in for the in-house framework (not available here): a java.sql.Connection that hands
 * every call on to the connection it wraps; close() closes that one only when closeOnExit is set.
 */
package com.ralretra.commissions.framework.database;

public class ConnectionWrapper implements java.sql.Connection
{
	protected final java.sql.Connection conn;
	protected final boolean closeOnExit;

	public ConnectionWrapper(java.sql.Connection conn, boolean closeOnExit)
	{
		this.conn = conn;
		this.closeOnExit = closeOnExit;
	}

	public java.sql.Statement createStatement() throws java.sql.SQLException
	{
		return conn.createStatement();
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String sql) throws java.sql.SQLException
	{
		return conn.prepareCall(sql);
	}

	public java.lang.String nativeSQL(java.lang.String sql) throws java.sql.SQLException
	{
		return conn.nativeSQL(sql);
	}

	public void setAutoCommit(boolean autoCommit) throws java.sql.SQLException
	{
		conn.setAutoCommit(autoCommit);
	}

	public boolean getAutoCommit() throws java.sql.SQLException
	{
		return conn.getAutoCommit();
	}

	public void commit() throws java.sql.SQLException
	{
		conn.commit();
	}

	public void rollback() throws java.sql.SQLException
	{
		conn.rollback();
	}

	/**
	 * Unlike the java.sql.Connection contract, where close releases the connection, this leaves
	 * the wrapped connection open when closeOnExit is false, and isClosed goes on reporting that
	 * connection's own state, so it stays false.
	 */
	public void close() throws java.sql.SQLException
	{
		if (closeOnExit)
		{
			conn.close();
		}
	}

	public boolean isClosed() throws java.sql.SQLException
	{
		return conn.isClosed();
	}

	public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException
	{
		return conn.getMetaData();
	}

	public void setReadOnly(boolean readOnly) throws java.sql.SQLException
	{
		conn.setReadOnly(readOnly);
	}

	public boolean isReadOnly() throws java.sql.SQLException
	{
		return conn.isReadOnly();
	}

	public void setCatalog(java.lang.String catalog) throws java.sql.SQLException
	{
		conn.setCatalog(catalog);
	}

	public java.lang.String getCatalog() throws java.sql.SQLException
	{
		return conn.getCatalog();
	}

	public void setTransactionIsolation(int level) throws java.sql.SQLException
	{
		conn.setTransactionIsolation(level);
	}

	public int getTransactionIsolation() throws java.sql.SQLException
	{
		return conn.getTransactionIsolation();
	}

	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException
	{
		return conn.getWarnings();
	}

	public void clearWarnings() throws java.sql.SQLException
	{
		conn.clearWarnings();
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws java.sql.SQLException
	{
		return conn.createStatement(resultSetType, resultSetConcurrency);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException
	{
		return conn.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	public java.util.Map<java.lang.String, java.lang.Class<?>> getTypeMap() throws java.sql.SQLException
	{
		return conn.getTypeMap();
	}

	public void setTypeMap(java.util.Map<java.lang.String, java.lang.Class<?>> map) throws java.sql.SQLException
	{
		conn.setTypeMap(map);
	}

	public void setHoldability(int holdability) throws java.sql.SQLException
	{
		conn.setHoldability(holdability);
	}

	public int getHoldability() throws java.sql.SQLException
	{
		return conn.getHoldability();
	}

	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException
	{
		return conn.setSavepoint();
	}

	public java.sql.Savepoint setSavepoint(java.lang.String name) throws java.sql.SQLException
	{
		return conn.setSavepoint(name);
	}

	public void rollback(java.sql.Savepoint savepoint) throws java.sql.SQLException
	{
		conn.rollback(savepoint);
	}

	public void releaseSavepoint(java.sql.Savepoint savepoint) throws java.sql.SQLException
	{
		conn.releaseSavepoint(savepoint);
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException
	{
		return conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException
	{
		return conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql, autoGeneratedKeys);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql, columnIndexes);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException
	{
		return conn.prepareStatement(sql, columnNames);
	}

	public java.sql.Clob createClob() throws java.sql.SQLException
	{
		return conn.createClob();
	}

	public java.sql.Blob createBlob() throws java.sql.SQLException
	{
		return conn.createBlob();
	}

	public java.sql.NClob createNClob() throws java.sql.SQLException
	{
		return conn.createNClob();
	}

	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException
	{
		return conn.createSQLXML();
	}

	public boolean isValid(int timeout) throws java.sql.SQLException
	{
		return conn.isValid(timeout);
	}

	public void setClientInfo(java.lang.String name, java.lang.String value) throws java.sql.SQLClientInfoException
	{
		conn.setClientInfo(name, value);
	}

	public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException
	{
		conn.setClientInfo(properties);
	}

	public java.lang.String getClientInfo(java.lang.String name) throws java.sql.SQLException
	{
		return conn.getClientInfo(name);
	}

	public java.util.Properties getClientInfo() throws java.sql.SQLException
	{
		return conn.getClientInfo();
	}

	public java.sql.Array createArrayOf(java.lang.String typeName, java.lang.Object[] elements) throws java.sql.SQLException
	{
		return conn.createArrayOf(typeName, elements);
	}

	public java.sql.Struct createStruct(java.lang.String typeName, java.lang.Object[] attributes) throws java.sql.SQLException
	{
		return conn.createStruct(typeName, attributes);
	}

	public void setSchema(java.lang.String schema) throws java.sql.SQLException
	{
		conn.setSchema(schema);
	}

	public java.lang.String getSchema() throws java.sql.SQLException
	{
		return conn.getSchema();
	}

	public void abort(java.util.concurrent.Executor executor) throws java.sql.SQLException
	{
		conn.abort(executor);
	}

	public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws java.sql.SQLException
	{
		conn.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws java.sql.SQLException
	{
		return conn.getNetworkTimeout();
	}

	public void beginRequest() throws java.sql.SQLException
	{
		conn.beginRequest();
	}

	public void endRequest() throws java.sql.SQLException
	{
		conn.endRequest();
	}

	public boolean setShardingKeyIfValid(java.sql.ShardingKey shardingKey, java.sql.ShardingKey superShardingKey, int timeout) throws java.sql.SQLException
	{
		return conn.setShardingKeyIfValid(shardingKey, superShardingKey, timeout);
	}

	public boolean setShardingKeyIfValid(java.sql.ShardingKey shardingKey, int timeout) throws java.sql.SQLException
	{
		return conn.setShardingKeyIfValid(shardingKey, timeout);
	}

	public void setShardingKey(java.sql.ShardingKey shardingKey, java.sql.ShardingKey superShardingKey) throws java.sql.SQLException
	{
		conn.setShardingKey(shardingKey, superShardingKey);
	}

	public void setShardingKey(java.sql.ShardingKey shardingKey) throws java.sql.SQLException
	{
		conn.setShardingKey(shardingKey);
	}

	public <T> T unwrap(java.lang.Class<T> iface) throws java.sql.SQLException
	{
		return conn.unwrap(iface);
	}

	public boolean isWrapperFor(java.lang.Class<?> iface) throws java.sql.SQLException
	{
		return conn.isWrapperFor(iface);
	}
}
