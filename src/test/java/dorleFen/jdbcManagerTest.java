/*
 * Exercises the data layer against a live database: each test creates a presentation through the
 * constructor, checks it through the query methods, then drops it so later runs start without it.
 * The last test loads the class without the driver and expects construction to fail.
 */
package dorleFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

/* Pruebas de la capa de datos contra el MariaDB desechable de basedatos.sh */
public class jdbcManagerTest {

    @Test
    public void creaUnaPresentacion() throws Exception {
		jdbcManager m = new jdbcManager("Prueba", 3);
		// The presentation was created as "Prueba" and is read back as "prueba", so the test
		// expects names to match regardless of case.
		Vector<String> passwords = m.getPasswords("prueba");
		assertEquals(3, passwords.size());
		// The set drops duplicates, so a size of three means all passwords differ.
		assertEquals(3, new HashSet<String>(passwords).size());
		for (String p : passwords) {
			assertTrue(p, p.matches("[0-9a-f]{7}"));
			assertFalse(m.isAswered("prueba", p));
		}
		assertEquals(0, m.getAnswered("prueba"));
		// hacerla de nuevo con otro tamaño la reemplaza
		new jdbcManager("PRUEBA", 2);
		assertEquals(2, m.getPasswords("prueba").size());
		m.dropPresentation("prueba");
    }

    @Test
    public void registraYLeeRespuestas() throws Exception {
		jdbcManager m = new jdbcManager("respuestas", 2);
		String pass = m.getPasswords("respuestas").get(1);
		assertTrue(m.setValues("respuestas", pass, 10, 55, 100));
		assertTrue(m.isAswered("respuestas", pass));
		assertEquals(1, m.getAnswered("respuestas"));
		values v = m.getValues("respuestas").get(0);
		assertEquals(10, v.value1);
		assertEquals(55, v.value2);
		assertEquals(100, v.value3);
		// una contraseña desconocida da false y no cambia nada
		assertFalse(m.setValues("respuestas", "0000000", 1, 2, 3));
		assertEquals(1, m.getAnswered("respuestas"));
		m.dropPresentation("respuestas");
    }

    @Test
    public void listaYBorraPresentaciones() throws Exception {
		jdbcManager m = new jdbcManager("lista", 1);
		int total = m.getTotalPresentations();
		assertTrue(m.getPresentations().contains("lista"));
		assertFalse(m.newPresentation("lista"));
		m.dropPresentation("lista");
		assertFalse(m.presentationExists("lista"));
		assertEquals(total - 1, m.getTotalPresentations());
    }

    @Test
    public void sinDriverNoSeConecta() throws Exception {
		// carga jdbcManager sin el driver de mysql en el classpath
		URL clases = jdbcManager.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform loader as parent, classpath jars such as the driver are hidden and
		// only the compiled classes are visible.
		ClassLoader sinDriver = new URLClassLoader(new URL[] { clases }, ClassLoader.getPlatformClassLoader());
		try {
			sinDriver.loadClass("dorleFen.jdbcManager").getConstructor().newInstance();
			fail("se creo sin conexion");
		} catch (InvocationTargetException ex) {
			// Reflection wraps the constructor's SQLException in InvocationTargetException.
			assertTrue(ex.getCause() instanceof SQLException);
		}
    }
}
