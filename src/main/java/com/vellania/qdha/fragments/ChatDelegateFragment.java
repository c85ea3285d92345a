/*
 * Chat screen for one order, seen from the delegate's side: the header shows the order's customer,
 * and the order's messages stream from the Firebase path chat/<orderId> into a RecyclerView.
 * getInstance stores the order in the arguments. onCreateView binds the views, restores the order,
 * then runs initViews and initRecycler, and initRecycler attaches the child listener;
 * onDestroyView detaches it. Sending pushes a new child under the same path, so the sender's own
 * message arrives through the same listener as incoming ones. After a successful write, the text
 * goes out as an FCM notification to the customer's token stored at tokens/<userId>.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.TrackingMapDeliveryActivity;
import com.vellania.qdha.adapter.ChatItemAdapter;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.WrapContentLinearLayoutManager;
import com.vellania.qdha.models.items.ChatModel;
import com.vellania.qdha.models.items.Delegate;
import com.vellania.qdha.models.items.NotificationItem;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.SendNotificationItem;
import com.vellania.qdha.service.WebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatDelegateFragment extends BaseFragment {
    private static final String TAG = "ChatDelegateFragment";


    String lat;
    String lng;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.iv_image_recycler)
    RecyclerView ivImageRecycler;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.ivAddphoto)
    ImageView ivAddphoto;
    @BindView(R.id.ivSend)
    FrameLayout ivSend;
    @BindView(R.id.rllt_text_box)
    RelativeLayout rlltTextBox;
    @BindView(R.id.rcChat)
    RecyclerView rcChat;

    @BindView(R.id.iv_place)
    CircleImageView ivPlace;
    @BindView(R.id.txtToolBarTitle)
    TextView txtToolBarTitle;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.iv_delegate_image)
    CircleImageView ivDelegateImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.productRated)
    MaterialRatingBar productRated;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_get_location)
    ImageView ivGetLocation;

    @BindView(R.id.content_chat)
    CoordinatorLayout contentChat;
    /**
     * Order restored in onCreateView and read by every later method, so none of them may run
     * before onCreateView has set it.
     */
    private OrderItem orderItem;
    /**
     * Handle returned by addChildEventListener, kept so that onDestroyView can detach exactly this
     * listener.
     */
    private ChildEventListener chatListener;


    /**
     * List handed to the adapter; its size minus one is used as the index of the newest row when
     * scrolling.
     */
    private ArrayList<ChatModel> chatModels;
    private ChatItemAdapter adapter;
    private GPSTracker gpsTracker;
    private Delegate delegate;

    /**
     * The order goes into the arguments, so an instance the system recreates has it too;
     * onCreateView reads it back into orderItem, which every view method then uses.
     */
    public static ChatDelegateFragment getInstance(OrderItem orderItem) {
        ChatDelegateFragment chatDelegateFragment = new ChatDelegateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", orderItem);
        chatDelegateFragment.setArguments(bundle);
        return chatDelegateFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_chat, container, false);

        // Binding has to come first, because initViews and initRecycler both touch the bound view
        // fields.
        ButterKnife.bind(this, view);
        // The fragment must be created through getInstance; otherwise getArguments() returns null
        // and this line throws.
        orderItem = getArguments().getParcelable("order");

        gpsTracker = new GPSTracker(getContext());

        initViews();

        initRecycler();

        return view;
    }

    private void initViews() {
        // Every header value comes from the order's user item, which must be non-null here; only
        // the place image is a fixed drawable.
        Log.i(TAG, "initViews: " + orderItem.getUserItem().getName());

        Glide.with(this).load(R.drawable.images).into(ivPlace);
        txtToolBarTitle.setText(orderItem.getPlaceName());

        // The image field is appended to a base path and passed through WebService.url before
        // Glide loads it into the round avatar.
        Glide.with(this).load(WebService.url("https://images.example/app/public/" + orderItem.getUserItem().getImage()))
                .into(ivDelegateImage);
        tvName.setText(orderItem.getUserItem().getName());

    }

    private void initRecycler() {
        chatModels = new ArrayList<>();
        // Tells RecyclerView that adding rows never changes its own size, so inserts do not force
        // a full relayout.
        rcChat.setHasFixedSize(true);
        // Vertical and not reversed: the oldest message sits at the top and the newest at the last
        // index.
        rcChat.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ChatItemAdapter(chatModels, getContext());
        rcChat.setAdapter(adapter);

        // The listener is attached only after the adapter is set, because onChildAdded uses
        // adapter and rcChat as soon as data arrives.
        getData();

    }

    /**
     * Listens on chat/<orderId>. Each existing child arrives once through onChildAdded when the
     * listener attaches, then each new push arrives the same way, so history and live messages
     * share one path. onDestroyView removes the listener.
     */
    private void getData() {

        chatListener = FirebaseDatabase.getInstance().getReference("chat").child(String.valueOf(orderItem.getId()))
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        // Each child is deserialized into a ChatModel by matching its keys to the
                        // model's properties.
                        ChatModel chatModel = dataSnapshot.getValue(ChatModel.class);

                        adapter.addMessage(chatModel);

                        // Scrolls to the last index: with 5 messages in chatModels, position 4 is
                        // brought into view.
                        rcChat.scrollToPosition(chatModels.size() - 1);
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Called when the read is refused, for example by database rules; Firebase
                        // stops the listener, and the error text is shown as a failure toast.
                        AppUtils.showFailureToast(getContext(), databaseError.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The path is rebuilt from the same order id, because removeEventListener detaches only
        // when both the path and the listener match those used in getData.
        FirebaseDatabase.getInstance().getReference("chat").child(String.valueOf(orderItem.getId()))
                .removeEventListener(chatListener);
    }

    @Override
    public int getTitleStringId() {
        // Returns 0; the visible title is set on txtToolBarTitle in initViews from the place name.
        return 0;
    }

    private void addNewMessage() {

        // The text is copied into a final local before the field is cleared below, so the
        // completion callback still has it for the notification.
        final String message = etMessage.getText().toString();
        final ChatModel chatModel = new ChatModel();
        chatModel.setMessageText(message);

        // Sender id and name come from the customer item held by the preference manager, not from
        // the order.
        chatModel.setSenderId(String.valueOf(Controller.getInstance()
                .getPrefManager().getCustomerItem().getId()));
        chatModel.setSenderName(Controller.getInstance().getPrefManager().getCustomerItem().getName());

        chatModel.setType("text");


        // push() creates a new time-ordered unique key under chat/<orderId>, so messages never
        // overwrite each other and list in send order.
        FirebaseDatabase.getInstance().getReference("chat")
                .child(String.valueOf(orderItem.getId()))
                .push()
                .setValue(chatModel)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {


                        // Runs on completion whether the write succeeded or failed; only a
                        // stored message is pushed.
                        if (task.isSuccessful())
                            getFcmToken(message);

                        // Runs once the write has settled, whatever the outcome, and refreshes and
                        // scrolls to the last row.
                        adapter.notifyItemInserted(chatModels.size() - 1);
                        rcChat.scrollToPosition(chatModels.size() - 1);
                    }
                });


        // The input is cleared at once, without waiting for the write to finish.
        etMessage.setText("");


    }

    @OnClick({R.id.ivAddphoto, R.id.ivSend, R.id.iv_call, R.id.iv_get_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddphoto:
                AppUtils.startMultipleImagePicker(this, 1);
                break;
            case R.id.ivSend:
                // Only exactly empty text is blocked; a message of spaces, such as "  ", is still
                // sent.
                if (!etMessage.getText().toString().equals(""))
                    addNewMessage();
                break;
            case R.id.iv_call:
                // Dials the order's user, the same party shown in the header.
                AppUtils.callPhoneNumber(getContext(), orderItem.getUserItem().getPhone());
                break;
            case R.id.iv_get_location:

                // show builds the intent for the tracking map with the whole order, and this
                // fragment starts it.
                startActivity(TrackingMapDeliveryActivity.show(getContext(), orderItem));
                break;
        }
    }

    /**
     * Reads the recipient's push token from tokens/<userId> once and sends the message to it.
     */
    public void getFcmToken(final String message) {


        FirebaseDatabase.getInstance().getReference("tokens")
                .child(String.valueOf(orderItem.getUserItem().getId()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        Log.i("datasnapshot", dataSnapshot.toString());
                        // The stored value is turned into text as it is and used as the single FCM
                        // registration id.
                        String token = String.valueOf(dataSnapshot.getValue());
                        Log.i("token", token);
                        sendNotification(token, message);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

    }

    private void sendNotification(String token, String message) {
        // A one-element list, because the request addresses its recipients through
        // registration_ids.
        ArrayList<String> registerationdIds = new ArrayList<>();
        registerationdIds.add(token);

        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setContent(message);
        notificationItem.setType("chat");
        // Sender id, name and phone come from the stored customer item; the order id and the
        // order's delegate ride along in the payload.
        notificationItem.setId(Controller.getInstance().getPrefManager().getCustomerItem().getId());
        notificationItem.setName(Controller.getInstance().getPrefManager().getCustomerItem().getName());
        notificationItem.setPhone(Controller.getInstance().getPrefManager().getCustomerItem().getPhone());
        notificationItem.setOrderItemId(orderItem.getId());

        notificationItem.setDelegate(orderItem.getDelegate());

        SendNotificationItem sendNotificationItem = new SendNotificationItem();
        sendNotificationItem.setNotificationItem(notificationItem);
        sendNotificationItem.setRegistration_ids(registerationdIds);

        // The call is enqueued asynchronously; both callbacks are empty, so delivery is neither
        // checked nor retried.
        WebService.getApi3("https://fcm.googleapis.com/").send_notification(sendNotificationItem).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {


            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });


    }


}
