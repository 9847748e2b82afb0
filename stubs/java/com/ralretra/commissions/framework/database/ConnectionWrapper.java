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

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String p0) throws java.sql.SQLException
	{
		return conn.prepareCall(p0);
	}

	public java.lang.String nativeSQL(java.lang.String p0) throws java.sql.SQLException
	{
		return conn.nativeSQL(p0);
	}

	public void setAutoCommit(boolean p0) throws java.sql.SQLException
	{
		conn.setAutoCommit(p0);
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

	public void setReadOnly(boolean p0) throws java.sql.SQLException
	{
		conn.setReadOnly(p0);
	}

	public boolean isReadOnly() throws java.sql.SQLException
	{
		return conn.isReadOnly();
	}

	public void setCatalog(java.lang.String p0) throws java.sql.SQLException
	{
		conn.setCatalog(p0);
	}

	public java.lang.String getCatalog() throws java.sql.SQLException
	{
		return conn.getCatalog();
	}

	public void setTransactionIsolation(int p0) throws java.sql.SQLException
	{
		conn.setTransactionIsolation(p0);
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

	public java.sql.Statement createStatement(int p0, int p1) throws java.sql.SQLException
	{
		return conn.createStatement(p0, p1);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1, int p2) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0, p1, p2);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String p0, int p1, int p2) throws java.sql.SQLException
	{
		return conn.prepareCall(p0, p1, p2);
	}

	public java.util.Map<java.lang.String, java.lang.Class<?>> getTypeMap() throws java.sql.SQLException
	{
		return conn.getTypeMap();
	}

	public void setTypeMap(java.util.Map<java.lang.String, java.lang.Class<?>> p0) throws java.sql.SQLException
	{
		conn.setTypeMap(p0);
	}

	public void setHoldability(int p0) throws java.sql.SQLException
	{
		conn.setHoldability(p0);
	}

	public int getHoldability() throws java.sql.SQLException
	{
		return conn.getHoldability();
	}

	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException
	{
		return conn.setSavepoint();
	}

	public java.sql.Savepoint setSavepoint(java.lang.String p0) throws java.sql.SQLException
	{
		return conn.setSavepoint(p0);
	}

	public void rollback(java.sql.Savepoint p0) throws java.sql.SQLException
	{
		conn.rollback(p0);
	}

	public void releaseSavepoint(java.sql.Savepoint p0) throws java.sql.SQLException
	{
		conn.releaseSavepoint(p0);
	}

	public java.sql.Statement createStatement(int p0, int p1, int p2) throws java.sql.SQLException
	{
		return conn.createStatement(p0, p1, p2);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0, p1, p2, p3);
	}

	public java.sql.CallableStatement prepareCall(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException
	{
		return conn.prepareCall(p0, p1, p2, p3);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0, p1);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int[] p1) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0, p1);
	}

	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException
	{
		return conn.prepareStatement(p0, p1);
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

	public boolean isValid(int p0) throws java.sql.SQLException
	{
		return conn.isValid(p0);
	}

	public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException
	{
		conn.setClientInfo(p0, p1);
	}

	public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException
	{
		conn.setClientInfo(p0);
	}

	public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException
	{
		return conn.getClientInfo(p0);
	}

	public java.util.Properties getClientInfo() throws java.sql.SQLException
	{
		return conn.getClientInfo();
	}

	public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException
	{
		return conn.createArrayOf(p0, p1);
	}

	public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException
	{
		return conn.createStruct(p0, p1);
	}

	public void setSchema(java.lang.String p0) throws java.sql.SQLException
	{
		conn.setSchema(p0);
	}

	public java.lang.String getSchema() throws java.sql.SQLException
	{
		return conn.getSchema();
	}

	public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException
	{
		conn.abort(p0);
	}

	public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException
	{
		conn.setNetworkTimeout(p0, p1);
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

	public boolean setShardingKeyIfValid(java.sql.ShardingKey p0, java.sql.ShardingKey p1, int p2) throws java.sql.SQLException
	{
		return conn.setShardingKeyIfValid(p0, p1, p2);
	}

	public boolean setShardingKeyIfValid(java.sql.ShardingKey p0, int p1) throws java.sql.SQLException
	{
		return conn.setShardingKeyIfValid(p0, p1);
	}

	public void setShardingKey(java.sql.ShardingKey p0, java.sql.ShardingKey p1) throws java.sql.SQLException
	{
		conn.setShardingKey(p0, p1);
	}

	public void setShardingKey(java.sql.ShardingKey p0) throws java.sql.SQLException
	{
		conn.setShardingKey(p0);
	}

	public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException
	{
		return conn.unwrap(p0);
	}

	public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException
	{
		return conn.isWrapperFor(p0);
	}
}
