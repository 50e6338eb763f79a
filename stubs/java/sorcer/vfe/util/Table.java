/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.vfe.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A delimited table read from a URL, its first line naming the columns when there is a header.
 * Cells that read as whole numbers are Integers, other numbers Doubles, the rest Strings.
 */
public class Table {
	private final List<String> columnNames = new ArrayList<String>();
	private final List<List<Object>> rows = new ArrayList<List<Object>>();
	private String outDelimiter;

	public Table(URL url, String delimiter, boolean header) throws IOException {
		outDelimiter = delimiter;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().isEmpty())
					continue;
				String[] cells = line.split(Pattern.quote(delimiter), -1);
				if (header && columnNames.isEmpty()) {
					for (String cell : cells)
						columnNames.add(cell.trim());
					continue;
				}
				List<Object> row = new ArrayList<Object>();
				for (String cell : cells)
					row.add(parse(cell.trim()));
				rows.add(row);
			}
		}
	}

	private static Object parse(String cell) {
		try {
			return Integer.valueOf(cell);
		} catch (NumberFormatException notWhole) {
			try {
				return Double.valueOf(cell);
			} catch (NumberFormatException notNumber) {
				return cell;
			}
		}
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	/** @return the column's cells, or null when the table has no such column. */
	public List<Object> getColumn(String name) {
		int index = columnNames.indexOf(name);
		if (index < 0)
			return null;
		List<Object> column = new ArrayList<Object>();
		for (List<Object> row : rows)
			column.add(row.get(index));
		return column;
	}

	public List<Object> getRow(int index) {
		return rows.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	/** Appends a column holding the given cells, one a row. */
	public void addColumn(String name, List<?> cells) {
		columnNames.add(name);
		for (int i = 0; i < rows.size(); i++)
			rows.get(i).add(cells.get(i));
	}

	public void setOutDelimiter(String delimiter) {
		outDelimiter = delimiter;
	}

	/** Writes the header, when the table has one, and the rows, cells joined by the out delimiter. */
	public void writeToFile(File file) throws IOException {
		List<String> lines = new ArrayList<String>();
		if (!columnNames.isEmpty())
			lines.add(String.join(outDelimiter, columnNames));
		for (List<Object> row : rows) {
			List<String> cells = new ArrayList<String>();
			for (Object cell : row)
				cells.add(String.valueOf(cell));
			lines.add(String.join(outDelimiter, cells));
		}
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}
}
