package component;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

/**
 * A panel that renders a record as HTML in one text pane and prints it. These machines have no
 * printer: where no print service exists, the JDK's stream print service, the printer's
 * stand-in, writes the pages to a PostScript file and the path is printed.
 */
public abstract class AbstractPrintPanel extends JPanel implements Runnable {

    private final JTextPane textPane = new JTextPane();

    public AbstractPrintPanel() {
        textPane.setContentType("text/html");
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    public void run() {
        printMe();
    }

    /**
     * Prints the text pane, on the event thread where Swing lays it out; returns the PostScript
     * file written where no printer exists.
     */
    public File printMe() {
        if (!EventQueue.isDispatchThread()) {
            FutureTask<File> task = new FutureTask<File>(this::printMe);
            EventQueue.invokeLater(task);
            try {
                return task.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException("Cannot print: " + e.getMessage(), e);
            }
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this::printPage);
        OutputStream out = null;
        File file = null;
        try {
            if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
                file = File.createTempFile("glsoft-print-", ".ps");
                out = new FileOutputStream(file);
                StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
                        .lookupStreamPrintServiceFactories(null, "application/postscript");
                PrintService service = factories[0].getPrintService(out);
                job.setPrintService(service);
            }
            job.print();
            if (file != null) {
                System.out.println("Printed to " + file.getAbsolutePath());
            }
            return file;
        } catch (IOException | PrinterException e) {
            throw new IllegalStateException("Cannot print: " + e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the pages are written; nothing more to do
                }
            }
        }
    }

    /**
     * Paints the pane laid out at its narrowest, scaled down to the page's width where it is wider,
     * a page's height at a time; a page ends above the text line that it would cut. (The text
     * pane's own printable clips wide tables and the borders below the last line.)
     */
    private int printPage(Graphics g, PageFormat pf, int index) {
        double scale = Math.min(1, pf.getImageableWidth() / textPane.getMinimumSize().width);
        int width = (int) (pf.getImageableWidth() / scale);
        textPane.setSize(width, Short.MAX_VALUE);
        textPane.setSize(width, textPane.getPreferredSize().height);
        int top = 0;
        int bottom = 0;
        for (int i = 0; i <= index; i++) {
            top = bottom;
            if (top >= textPane.getHeight()) {
                return Printable.NO_SUCH_PAGE;
            }
            bottom = lineTopAbove(top, top + (int) (pf.getImageableHeight() / scale));
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.scale(scale, scale);
        g2.translate(0, -top);
        g2.clipRect(0, top, width, bottom - top);
        textPane.print(g2);
        return Printable.PAGE_EXISTS;
    }

    /** The top of the highest text line that crosses y, or y; never top or above. */
    private int lineTopAbove(int top, int y) {
        int line = y;
        for (int x = 0; x < textPane.getWidth(); x += 8) {
            try {
                Rectangle2D r = textPane.modelToView2D(textPane.viewToModel2D(new Point(x, y)));
                if (r != null && r.getY() < y && r.getMaxY() > y) {
                    line = Math.min(line, (int) r.getY());
                }
            } catch (BadLocationException e) {
                // no text there
            }
        }
        return line > top ? line : y;
    }
}
