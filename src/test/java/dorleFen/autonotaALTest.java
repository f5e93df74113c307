package dorleFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

/* Pruebas del applet del alumno tal como lo arma su anfitrion (necesita pantalla: xvfb-run) */
public class autonotaALTest {
    private panelAlumno panel;

    /* Hace lo del anfitrion: pone el applet en una ventana, llama a init() y lo dispone */
    private void abre() {
		JFrame ventana = new JFrame();
		autonotaAL applet = new autonotaAL();
		ventana.add(applet);
		applet.init();
		// pack() lays out the panel; campo() relies on real positions and sizes.
		ventana.pack();
		// Assumes panelAlumno is the first child of the content pane.
		panel = (panelAlumno) applet.getContentPane().getComponent(0);
    }

    private <T> List<T> hijos(Class<T> clase) {
		List<T> hallados = new ArrayList<T>();
		for (Component c : panel.getComponents())
			if (clase.isInstance(c)) hallados.add(clase.cast(c));
		return hallados;
    }

    /* El spinner que esta a la altura de la etiqueta "Campo n:" */
    private JSpinner campo(int n) {
		for (JLabel l : hijos(JLabel.class))
			if (l.getText().equals("Campo " + n + ":"))
				for (JSpinner s : hijos(JSpinner.class)) {
					// A spinner matches when the label's vertical centre lies strictly inside it.
					int centro = l.getY() + l.getHeight() / 2;
					if (s.getY() < centro && centro < s.getY() + s.getHeight()) return s;
				}
		throw new AssertionError("no hay Campo " + n);
    }

    /* Rellena la ventana, oprime "Contestar" y devuelve el mensaje de informacion */
    private String contesta(String pass, int v1, int v2, int v3) {
		hijos(JTextField.class).get(0).setText(pass);
		campo(1).setValue(v1);
		campo(2).setValue(v2);
		campo(3).setValue(v3);
		// The first button is taken as Contestar; doClick runs its listener before returning.
		hijos(JButton.class).get(0).doClick();
		// The message is the only label whose text does not end in a colon.
		for (JLabel l : hijos(JLabel.class))
			if (!l.getText().endsWith(":")) return l.getText();
		throw new AssertionError("no hay mensaje");
    }

    @Test
    public void contestaUnaPresentacion() throws Exception {
		// Created before abre() so the combo box lists it, with two passwords.
		jdbcManager m = new jdbcManager("encuesta", 2);
		abre();
		JComboBox lista = hijos(JComboBox.class).get(0);
		lista.setSelectedItem("encuesta");
		assertEquals("encuesta", lista.getSelectedItem());
		assertEquals("Contraseña invalida.", contesta("", 1, 2, 3));
		assertEquals("Contraseña invalida.", contesta("0000000", 1, 2, 3));
		String pass = m.getPasswords("encuesta").get(1);
		assertEquals("Gracias por responder la encuesta!", contesta(pass, 20, 40, 60));
		assertEquals(1, m.getAnswered("encuesta"));
		values v = m.getValues("encuesta").get(0);
		assertEquals(20, v.value1);
		assertEquals(40, v.value2);
		assertEquals(60, v.value3);
		// A second answer is refused and leaves the stored values as they were.
		assertEquals("Esta entrada ya fue respondida.", contesta(pass, 1, 1, 1));
		assertEquals(60, m.getValues("encuesta").get(0).value3);
		m.dropPresentation("encuesta");
		// si la presentacion ya no esta, el error se muestra
		assertEquals("Error con la base de datos: no se registraron las respuestas.", contesta(pass, 1, 1, 1));
    }

    @Test
    public void sinPresentaciones() throws Exception {
		jdbcManager m = new jdbcManager();
		// Empties the whole shared database so the placeholder entry appears.
		for (String tabla : m.getPresentations()) m.dropPresentation(tabla);
		abre();
		JComboBox lista = hijos(JComboBox.class).get(0);
		assertEquals(1, lista.getItemCount());
		assertEquals("No hay presentaciones", lista.getItemAt(0));
		assertFalse(hijos(JButton.class).get(0).isEnabled());
    }
}
