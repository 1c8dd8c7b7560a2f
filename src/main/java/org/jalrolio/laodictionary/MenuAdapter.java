/*
 * Turns a list of string maps into menu rows: each map's img entry is a drawable resource id
 * written as a decimal string, and its titlela entry is the title, shown in the Lao typeface
 * loaded at construction. Row views are recycled through a tag that holds the icon and title
 * views.
 */
package org.jalrolio.laodictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class MenuAdapter extends BaseAdapter
{

    private ArrayList<Map<String,String>> menus;
    Context context;
    /**
     * Static, so every MenuAdapter shares it, and each constructor overwrites it with the inflater
     * of its own context.
     */
    protected static LayoutInflater inflater=null;
    Typeface laof;

    public MenuAdapter(Context context,ArrayList<Map<String,String>> menus)
    {
        this.menus = menus;
        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        laof = Typeface.createFromAsset(context.getAssets(), "saysettha_ot.ttf");
    }

    @Override
    public int getCount(){

        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        Map<String,String> itm = menus.get(position);
        ViewHolder vh;
        if(convertView==null)
        {
            vi = inflater.inflate(R.layout.menu_itm,null);

            vh = new ViewHolder();
            vh.img = (ImageView)vi.findViewById(R.id.menu_itm_icon);
            vh.title = (TextView)vi.findViewById(R.id.menu_itm_title);
            vh.title.setTypeface(laof);
            vi.setTag(vh);
        }
        else
        {
            vh = (ViewHolder)vi.getTag();
        }

        // Integer.parseInt throws NumberFormatException when the img entry is missing or not
        // numeric.
        vh.img.setImageDrawable(context.getResources().getDrawable(Integer.parseInt(itm.get("img"))));
        vh.title.setText(itm.get("titlela"));

        return vi;
    }

    class ViewHolder{
        TextView title;
        ImageView img;
    }
}
