package papa.writeData.uni.due;

import java.io.FileWriter;
import java.io.IOException;

import papa.communication_trace.Trace;
import papa.config_package.CONFIG;

/**
 * Schreibt den gesammelten Trace in eine Textdatei im Arbeitsverzeichnis,
 * falls DEBUG_WRITE_TXT_ON gesetzt ist.
 * 
 */
public class TraceWriter {

	/**
	 * Name der Textdatei.
	 * 
	 */
	public static final String FILE_NAME = "trace.txt";

	/**
	 * Diese Methode schreibt den Trace in die Datei FILE_NAME.
	 * 
	 */
	public void schreiben() {
		if (CONFIG.DEBUG_WRITE_TXT_ON.Value() == 1) {
			try (FileWriter writer = new FileWriter(FILE_NAME)) {
				writer.write(Trace.getTrace());
			} catch (IOException e) {
				System.err.println("Trace konnte nicht geschrieben werden: " + e.getMessage());
			}
		}
	}
}
