package dorleFen;

import java.awt.Container;
import java.sql.SQLException;

import javax.swing.JApplet;

/**
 * The applet's whole content is one panelAlumno, whose constructor opens the database connection.
 */
public class autonotaAL extends JApplet {

    //inicia el applet del alumno
    @Override
    public void init() {
        Container contentPane = getContentPane();
	try {
		contentPane.add(new panelAlumno());
	} catch (SQLException ex) {
		System.err.println("Problemas haciendo el applet");
		// no termina de hacer el applet. saldria en blanco...
	}
    }
}
