/*
 * Lists a user's receiving addresses in a RecyclerView. Each row shows the receiver name, a masked
 * phone number, the address joined from its parts, and a marker that is a red tick for the default
 * address and a circle otherwise. The default marker, modify, delete and the row itself all share
 * one click handler, which passes the tapped view and adapter position to the item listener, so
 * the listener must tell the action apart by the view it receives. The bound address is also
 * stored as the row view's tag. The list and listener come from setters, and neither notifies
 * holders or rows that already exist.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.MyViewHolder> {
    private Context context;
    private List<UserReceiveAddress> addressList;
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddressList(List<UserReceiveAddress> addressList) {
        this.addressList = addressList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.tjuser_item_userreceiveaddress, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(root, listener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (addressList != null) {
            UserReceiveAddress userReceiveAddress = addressList.get(position);

            //红钩形
            Drawable drawableleftselect = context.getResources().getDrawable(R.mipmap.tjuser_tickicon_red2);
            /*最小值0，最大值getMinimumWidth(),getMinimumHeight()*/
            drawableleftselect.setBounds(0, 0, drawableleftselect.getMinimumWidth(), drawableleftselect.getMinimumHeight());
            //圆形
            Drawable drawableleftnoselect = context.getResources().getDrawable(R.mipmap.circleicon);
            /*最小值0，最大值getMinimumWidth(),getMinimumHeight()*/
            drawableleftnoselect.setBounds(0, 0, drawableleftnoselect.getMinimumWidth(), drawableleftnoselect.getMinimumHeight());

            holder.receiverName.setText(userReceiveAddress.getReceiverName());
            // Keeps the first three characters and everything from index 7, so "12345678901"
            // becomes "123****8901". The phone must be non-null and at least seven characters
            // long, or substring throws.
            String phone = userReceiveAddress.getPhone();
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            holder.receiverPhone.setText(phone);
            // The parts are joined with no separator, and a null part appears as the text "null"
            // through string concatenation.
            holder.userdetailaddress.setText(userReceiveAddress.getProvince() + userReceiveAddress.getCity() + userReceiveAddress.getCounty() + userReceiveAddress.getDetailAddress());

            // Both drawables were given bounds at their minimum size above because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            if (userReceiveAddress.isDefaultAddress()) {
                holder.chooseDefauleAddress.setCompoundDrawables(drawableleftselect, null, null, null);
            } else {
                holder.chooseDefauleAddress.setCompoundDrawables(drawableleftnoselect, null, null, null);
            }
            // The tag lets a click handler read the bound address straight from the row view.
            holder.item_view.setTag(userReceiveAddress);

        }
    }

    @Override
    public int getItemCount() {
        if (addressList != null) {
            return addressList.size();
        }
        return 0;
    }

    /**
     * Gives null for a null or empty list, while a position past the end still throws.
     */
    public UserReceiveAddress getItem(int position) {
        if (addressList != null && addressList.size() > 0) {
            return addressList.get(position);
        }
        return null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView receiverName;
        TextView receiverPhone;
        TextView userdetailaddress;
        TextView chooseDefauleAddress;
        TextView useraddress_modify;
        TextView useraddress_delete;
        RelativeLayout item_view;

        MyOnItemClickListener myOnItemClickListener;

        public MyViewHolder(@NonNull View root, MyOnItemClickListener listener) {
            super(root);

            myOnItemClickListener = listener;
            receiverName = root.findViewById(R.id.receiverName);
            receiverPhone = root.findViewById(R.id.receiverPhone);
            userdetailaddress = root.findViewById(R.id.userdetailaddress);
            chooseDefauleAddress = root.findViewById(R.id.chooseDefauleAddress);
            useraddress_modify = root.findViewById(R.id.useraddress_modify);
            useraddress_delete = root.findViewById(R.id.useraddress_delete);
            item_view = root.findViewById(R.id.item_view);

            // All four views share this holder's onClick, so the listener receives whichever one
            // was tapped.
            chooseDefauleAddress.setOnClickListener(this);
            useraddress_modify.setOnClickListener(this);
            useraddress_delete.setOnClickListener(this);
            item_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
