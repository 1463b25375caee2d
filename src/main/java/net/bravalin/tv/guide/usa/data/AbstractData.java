/*
 * Holds one row of a mixed list, where data_type tags the row's kind and the row carries a
 * station, a listing, a message or a position.
 */
package net.bravalin.tv.guide.usa.data;

import net.bravalin.tv.guide.usa.api.data.Listing;
import net.bravalin.tv.guide.usa.api.data.Station;

public class AbstractData {
    public enum type{
        NOTHING(-1),
        ADS(0),
        CHANNEL(2),
        PROGRAMME(3),
        SEARCH(4),
        INDICATOR(5);
        private int id;
        type(int id){this.id = id;}
        /**
         * Scans values() in declaration order. An id that no constant has, for example 1, which is
         * skipped between ADS and CHANNEL, returns NOTHING rather than null.
         */
        public static type type_form_int(int id){
            type[] list = type.values();
            for (int i = 0; i<list.length; i++){
                if (list[i].Compare(id)){return list[i];}
            }
            return NOTHING;
        }
        public int getID(){return this.id;}
        public boolean IsEmpty(){return this.equals(NOTHING);}
        public boolean Compare(int id){return this.id==id;}
    }
    public int position = 0;
    public type data_type = null;
    public Station channel = null;
    public Listing event = null;
    public String message = "";
}
