package component;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

import util.PanelUtil;

/**
 * A JasperReports report over the rows of getDataCollection: each template field's value is
 * getFieldValue(field name, row).
 */
public abstract class AbstractReport implements JRDataSource {

    private Iterator rows;
    private Object row;

    public abstract java.util.List getDataCollection();

    public abstract Object getFieldValue(String field, Object obj);

    /** The classpath resource of the report's template. */
    public abstract String getJRXML();

    public boolean next() {
        if (rows == null) {
            rows = getDataCollection().iterator();
        }
        if (!rows.hasNext()) {
            return false;
        }
        row = rows.next();
        return true;
    }

    public Object getFieldValue(JRField field) {
        return getFieldValue(field.getName(), row);
    }

    /** Compiles the template and fills it with the rows. */
    public JasperPrint fillReport() throws JRException {
        InputStream template = getClass().getClassLoader().getResourceAsStream(getJRXML());
        if (template == null) {
            throw new JRException("No report template " + getJRXML());
        }
        JasperReport report = JasperCompileManager.compileReport(template);
        rows = null;
        return JasperFillManager.fillReport(report, new HashMap<String, Object>(), this);
    }

    /** Fills the report and opens it in the viewer, which does not exit the program on close. */
    public void showReport() {
        try {
            JasperViewer.viewReport(fillReport(), false);
        } catch (JRException e) {
            e.printStackTrace();
            PanelUtil.showError(null, "Cannot show the report: " + e.getMessage());
        }
    }
}
