/*
 * Lists saved scan results as rows whose icon, color and main text depend on the content type that
 * ZXing's ResultParser detects in each result's raw text. The adapter keeps the full list and a
 * filtered view of it. Rows, the item count and delete lookups all read the filtered view, which
 * the Filter from getFilter replaces after matching a query against each result's text. Row clicks
 * and delete clicks pass the QRModel to the Listener. The adapter never removes items itself.
 */
package com.teltevo.qr.scanner.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.model.type.QRContact;
import com.teltevo.qr.scanner.model.type.QREmail;
import com.teltevo.qr.scanner.model.type.QREvent;
import com.teltevo.qr.scanner.model.type.QRLocation;
import com.teltevo.qr.scanner.model.type.QRMessage;
import com.teltevo.qr.scanner.model.type.QRProduct;
import com.teltevo.qr.scanner.model.type.QRTel;
import com.teltevo.qr.scanner.model.type.QRText;
import com.teltevo.qr.scanner.model.type.QRUrl;
import com.teltevo.qr.scanner.model.type.QRWifi;
import com.teltevo.qr.scanner.util.StringUtil;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QRHistoryAdapter extends RecyclerView.Adapter<QRHistoryAdapter.ViewHolder>
        implements Filterable {
    // List data
    private ArrayList<QRModel> mQRModelList = new ArrayList<>();
    // List data filtered
    private ArrayList<QRModel> mQRModelListFiltered = new ArrayList<>();
    // Adapter interface
    private Listener mListener;

    /**
     * Both fields start as the same list object, so until a filter runs, the shown rows are
     * exactly the caller's list.
     */
    public QRHistoryAdapter(ArrayList<QRModel> mQRModelList, Listener listener) {
        this.mQRModelList = mQRModelList;
        this.mQRModelListFiltered = mQRModelList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding reads the filtered list, so positions are positions in what is shown, not in the
        // full history.
        holder.bind(mQRModelListFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        return mQRModelListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Callers usually keep one and call filter(query) on it,
        // which runs performFiltering off the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list is only replaced in
                // publishResults. An empty query restores the full list object itself, not a copy.
                ArrayList<QRModel> filtered;
                if (charString.isEmpty()) {
                    filtered = mQRModelList;
                } else {
                    ArrayList<QRModel> filteredList = new ArrayList<>();
                    for (QRModel qrModel : mQRModelList) {
                        if (qrModel.getResult().getText().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(qrModel);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // QRModel. Replacing the reference here, on the main thread, keeps the worker from
                // changing a list the RecyclerView is reading.
                mQRModelListFiltered = (ArrayList<QRModel>) filterResults.values;
                // This will refresh RecyclerView
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_display)
        TextView tvDisplay;
        @BindView(R.id.tv_created)
        TextView tvCreated;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.bg_icon)
        CardView bgIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds everything a reused holder shows: the click target, the date line, and the
         * type-specific icon, color and text.
         */
        public void bind(QRModel item) {
            // Replaced on every bind, so a reused row reports its current item, not one it showed
            // before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(item);
                }
            });
            Result result = item.getResult();
            // Set date
            SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat afterFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date date = null;
            try {
                date = beforeFormat.parse(item.getCreated());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String time = afterFormat.format(date);
            tvCreated.setText(time);

            // Set type
            ParsedResult parsedResult = ResultParser.parseResult(result);
            // ResultParser decides the type from the raw text, and each case casts to the matching
            // ParsedResult subclass. Types with no case here, such as ISBN or VIN, show as text.
            ParsedResultType type = parsedResult.getType();
            // The default label shares the TEXT body. Any type without its own case, such as ISBN,
            // is shown as plain raw text with the text icon and grey card.
            switch (type) {
                case TEXT:
                default:
                    // TEXT
                    QRText qrText = new QRText(result.getText());
                    tvDisplay.setText(qrText.getText());
                    icon.setImageResource(R.drawable.ic_text);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#888C98"));
                    break;
                case URI:
                    // URL
                    URIParsedResult uriParsedResult = (URIParsedResult) parsedResult;
                    // The row shows the URI as ResultParser normalized it, which can differ from
                    // the raw scanned text.
                    QRUrl qrUrl = new QRUrl().setUrl(uriParsedResult.getURI());
                    tvDisplay.setText(qrUrl.getUrl());
                    icon.setImageResource(R.drawable.ic_url);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#fbc02d"));
                    break;
                case WIFI:
                    // WIFI
                    WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
                    // The password is stored on QRWifi but not displayed; the row shows only the
                    // network SSID.
                    QRWifi qrWifi = new QRWifi().setSsid(wifiParsedResult.getSsid()).setPassword(wifiParsedResult.getPassword());
                    tvDisplay.setText(qrWifi.getSsid());
                    icon.setImageResource(R.drawable.ic_wifi);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#0097a7"));
                    break;
                case ADDRESSBOOK:
                    // CONTACT
                    AddressBookParsedResult addressBookParsedResult = (AddressBookParsedResult) parsedResult;
                    // All four address book arrays are flattened through StringUtil, but the row
                    // shows only the names.
                    QRContact qrContact = new QRContact()
                            .setName(StringUtil.convertArrayToString(addressBookParsedResult.getNames()))
                            .setAddress(StringUtil.convertArrayToString(addressBookParsedResult.getAddresses()))
                            .setPhone(StringUtil.convertArrayToString(addressBookParsedResult.getPhoneNumbers()))
                            .setEmail(StringUtil.convertArrayToString(addressBookParsedResult.getEmails()));
                    tvDisplay.setText(qrContact.getName());
                    icon.setImageResource(R.drawable.ic_contact);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#FA8D01"));
                    break;
                case PRODUCT:
                    // PRODUCT
                    ProductParsedResult productParsedResult = (ProductParsedResult) parsedResult;
                    QRProduct qrProduct = new QRProduct().setProductID(productParsedResult.getProductID());
                    tvDisplay.setText(qrProduct.getProductID());
                    icon.setImageResource(R.drawable.ic_product);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#d32f2f"));
                    break;
                case CALENDAR:
                    // EVENT
                    CalendarParsedResult calendarParsedResult = (CalendarParsedResult) parsedResult;
                    // The timestamps are milliseconds since the epoch, and only the day part of
                    // each is kept. The begin and end times are built but not shown; the row
                    // displays only the summary.
                    SimpleDateFormat eventDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date beginDate = new Date(calendarParsedResult.getStartTimestamp());
                    Date endDate = new Date(calendarParsedResult.getEndTimestamp());
                    QREvent qrEvent = new QREvent()
                            .setTitle(calendarParsedResult.getSummary())
                            .setDescription(calendarParsedResult.getDescription())
                            .setLocation(calendarParsedResult.getLocation())
                            .setBeginTime(eventDateFormat.format(beginDate))
                            .setEndTime(eventDateFormat.format(endDate));
                    tvDisplay.setText(qrEvent.getTitle());
                    icon.setImageResource(R.drawable.ic_event);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#9C27B0"));
                    break;
                case GEO:
                    // LOCATION
                    GeoParsedResult geoParsedResult = (GeoParsedResult) parsedResult;
                    // The string concatenation uses Double's default text form. For example,
                    // latitude 48.85 and longitude 2.35 display as "48.85 2.35".
                    QRLocation qrLocation = new QRLocation().setLatitude("" + geoParsedResult.getLatitude()).setLongitude("" + geoParsedResult.getLongitude());
                    tvDisplay.setText(qrLocation.getLatitude() + " " + qrLocation.getLongitude());
                    icon.setImageResource(R.drawable.ic_location);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#FA8D01"));
                    break;
                case EMAIL_ADDRESS:
                    // EMAIL
                    EmailAddressParsedResult emailAddressParsedResult = (EmailAddressParsedResult) parsedResult;
                    QREmail qrEmail = new QREmail()
                            .setTo(StringUtil.convertArrayToString(emailAddressParsedResult.getTos()))
                            .setMessage(emailAddressParsedResult.getBody())
                            .setSubject(emailAddressParsedResult.getSubject());
                    // Shows the recipients joined into one string; the subject and body are stored
                    // but not displayed.
                    tvDisplay.setText(qrEmail.getTo());
                    icon.setImageResource(R.drawable.ic_email);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#F75156"));
                    break;
                case TEL:
                    // TELEPHONE
                    TelParsedResult telParsedResult = (TelParsedResult) parsedResult;
                    QRTel qrTel = new QRTel().setNumber(telParsedResult.getNumber());
                    tvDisplay.setText(qrTel.getNumber());
                    icon.setImageResource(R.drawable.ic_tel);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#39796B"));
                    break;
                case SMS:
                    // MESSAGE
                    SMSParsedResult smsParsedResult = (SMSParsedResult) parsedResult;
                    QRMessage qrMessage = new QRMessage()
                            .setReceiver(StringUtil.convertArrayToString(smsParsedResult.getNumbers()))
                            .setMessage(smsParsedResult.getBody());
                    // The row shows the message body rather than the receiving numbers.
                    tvDisplay.setText(qrMessage.getMessage());
                    icon.setImageResource(R.drawable.ic_message);
                    bgIcon.setCardBackgroundColor(Color.parseColor("#7DC145"));
                    break;
            }
        }

        /**
         * Looks up the item by the holder's current adapter position in the filtered list, which
         * matches what onBindViewHolder shows. A row no longer in the list has no position and
         * deletes nothing. Removal is left to the listener; neither list is changed here.
         */
        @OnClick(R.id.btn_delete)
        public void deleteQR() {
            // Call here delete item
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onItemDelete(mQRModelListFiltered.get(getAdapterPosition()));
        }
    }

    /**
     * Class to catch when an item of {@link RecyclerView} clicked
     */
    public interface Listener {
        /**
         * Called with the exact QRModel bound to the clicked row.
         */
        void onItemClick(QRModel item);

        /**
         * The item comes from the filtered list at the holder's position. The implementer must
         * remove it from the data and refresh the adapter, because neither list changes otherwise.
         */
        void onItemDelete(QRModel item);
    }
}
