package com.vellania.qdha.service.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.ChatActivity;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the stored account's push token where the chats look for it (Firebase tokens/<id>) and on
 * the backend, and shows incoming chat messages as notifications that open the chat.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL = "chat";

    /**
     * Without a FirebaseApp in the process (no Firebase configuration) there is no token, and
     * nothing is stored.
     */
    public static void getToken_2(Context context) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(result -> storeToken(context, result.getToken()));
        } catch (IllegalStateException e) {
            // no FirebaseApp
        }
    }

    /**
     * Does nothing for a guest. The backend call's answer is not needed.
     */
    public static void storeToken(Context context, String token) {
        UserItem user = Controller.getInstance().getPrefManager().getCustomerItem();
        if (user == null) return;
        FirebaseDatabase.getInstance().getReference("tokens").child(String.valueOf(user.getId())).setValue(token);
        ("user".equals(user.getType()) ? WebService.getApi().updateUserToken(user.getToken(), token)
                : WebService.getApi().updateDeliveryToken(user.getToken(), token)).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        storeToken(this, token);
    }

    /**
     * A "chat" message from a customer carries the whole order (opened on the delegate's side,
     * type 1); one from a delegate carries order_id and the delegate (opened on the customer's
     * side, type 0). Nested objects arrive as JSON text.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (!"chat".equals(data.get("type"))) return;
        boolean fromCustomer = data.get("order") != null;
        OrderItem order = new Gson().fromJson(fromCustomer ? data.get("order")
                : "{\"id\":" + data.get("order_id") + ",\"delegate\":" + data.get("delegate") + "}", OrderItem.class);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent chat = ChatActivity.show(this, order, fromCustomer ? 1 : 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent open = PendingIntent.getActivity(this, order.getId(), chat,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(order.getId(), new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(data.get("name"))
                .setContentText(data.get("content"))
                .setAutoCancel(true)
                .setContentIntent(open)
                .build());
    }
}
