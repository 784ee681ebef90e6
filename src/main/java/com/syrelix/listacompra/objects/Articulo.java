/*
 * Holds an article name, a list name and a Context. add inserts the name it is given, not the
 * stored one, into the stored list with 0, opening and closing the articles adapter around it.
 */
package com.syrelix.listacompra.objects;

import android.content.Context;

import com.syrelix.listacompra.data.AdaptadorBDArticulos;

public class Articulo {
	private String nombre;
	private Context context;
	private String lista;

	public Articulo(String nombre, String lista,Context context) {
		this.nombre = nombre;
		this.context=context;
		this.lista=lista;
	}

	public void add(String nombreArticulo) {
		AdaptadorBDArticulos bd = new AdaptadorBDArticulos(context);
		bd.abrir();
		bd.insertarArticulo(nombreArticulo, 0, lista);
		bd.cerrar();
		
	}
	
}
