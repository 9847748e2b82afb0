package com.ralretra.intranet.calculationAppeals.it;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * Drives the deployed application over HTTP as a browser would, and puts rows into the stand-in
 * database that WildFly uses (system properties cca.url and db.url, set by the build).
 */
abstract class ITBase
{
	static final String SERVLET = System.getProperty("cca.url", "http://localhost:8080/CCA/CCAServlet");
	static final String DB_URL = System.getProperty("db.url");

	/** One user's browser: its cookies keep the session. */
	static class Browser
	{
		final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
				.followRedirects(HttpClient.Redirect.NEVER).build();
		HttpResponse<String> last;

		/** Signs in with the first request, as the portal's single sign-on does, and answers the home page. */
		static Browser signIn(String userID) throws Exception
		{
			final Browser browser = new Browser();
			browser.get("Command=HomeCommand&UserID=" + userID);
			return browser;
		}

		String get(String query) throws IOException, InterruptedException
		{
			return send(HttpRequest.newBuilder(URI.create(SERVLET + "?" + query)).GET());
		}

		/** Posts a form; pairs of name and value. */
		String post(String... pairs) throws IOException, InterruptedException
		{
			final StringBuilder body = new StringBuilder();
			for (int i = 0; i < pairs.length; i += 2)
			{
				body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
			}
			return send(HttpRequest.newBuilder(URI.create(SERVLET)).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
		}

		/** Posts a multipart form with one file field; pairs of name and value for the other fields. */
		String upload(String fileField, Path file, String... pairs) throws IOException, InterruptedException
		{
			final String boundary = UUID.randomUUID().toString();
			final StringBuilder head = new StringBuilder();
			for (int i = 0; i < pairs.length; i += 2)
			{
				head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(pairs[i])
						.append("\"\r\n\r\n").append(pairs[i + 1]).append("\r\n");
			}
			head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
					.append("\"; filename=\"").append(file.getFileName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			final byte[] start = head.toString().getBytes(StandardCharsets.UTF_8);
			final byte[] content = Files.readAllBytes(file);
			final byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
			final byte[] body = new byte[start.length + content.length + end.length];
			System.arraycopy(start, 0, body, 0, start.length);
			System.arraycopy(content, 0, body, start.length, content.length);
			System.arraycopy(end, 0, body, start.length + content.length, end.length);
			return send(HttpRequest.newBuilder(URI.create(SERVLET)).header("Content-Type", "multipart/form-data; boundary=" + boundary)
					.POST(HttpRequest.BodyPublishers.ofByteArray(body)));
		}

		private String send(HttpRequest.Builder request) throws IOException, InterruptedException
		{
			last = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
			return last.body();
		}
	}

	/** A CSV file to upload, with these lines. */
	static Path csvFile(String suffix, String... lines) throws IOException
	{
		return Files.writeString(Files.createTempFile("upload", suffix), String.join("\n", lines) + "\n");
	}

	/** The page's text without its tags, blanks folded. */
	static String text(String page)
	{
		return page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
	}

	static Connection db() throws SQLException
	{
		return DriverManager.getConnection(DB_URL, "sa", "sa");
	}

	/** Runs an insert, update or delete with its parameters. */
	static int sql(String sql, Object... params) throws SQLException
	{
		try (Connection c = db(); PreparedStatement ps = prepare(c, sql, params))
		{
			return ps.executeUpdate();
		}
	}

	/** The first column of the first row, or null. */
	static Object value(String sql, Object... params) throws SQLException
	{
		try (Connection c = db(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery())
		{
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException
	{
		final PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
		{
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}
}
