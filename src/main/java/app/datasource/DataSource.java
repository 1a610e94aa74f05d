/*
 * Defines a named store of string values by key that hands out its keys and accepts observers.
 */
package app.datasource;

import l4.l_2;

public interface DataSource {

    interface Observer {

    }


    l_2<String> keys();

    void put(String key, String value);

    String name();

    void addObserver(Observer observer);
}
