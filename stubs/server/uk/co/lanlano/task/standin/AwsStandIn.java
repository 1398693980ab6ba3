/*
 * STAND-IN, not part of the app: the S3 and Cognito Identity side of StandInServer, for tests and
 * the start example. Cognito answers the AWS JSON 1.1 calls that the SDK's CognitoCredentialsProvider
 * makes in its enhanced flow (GetId, then GetCredentialsForIdentity); S3 answers path-style object
 * PUT/GET/HEAD/DELETE, accepting only the temporary keys issued here, and stores the bytes in memory.
 */
package uk.co.lanlano.task.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class AwsStandIn {

    private static final String AMZ_JSON = "application/x-amz-json-1.1";
    private static final long SESSION_SECONDS = 3600;

    private static final class S3Object {
        final byte[] bytes;
        final Map<String, String> headers;

        S3Object(byte[] bytes, Map<String, String> headers) {
            this.bytes = bytes;
            this.headers = headers;
        }
    }

    private static final class Credentials {
        final String secret;
        final String sessionToken;
        final String identityId;
        final long expiresAt;

        Credentials(String secret, String sessionToken, String identityId, long expiresAt) {
            this.secret = secret;
            this.sessionToken = sessionToken;
            this.identityId = identityId;
            this.expiresAt = expiresAt;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** pool id + login principal → identity id. */
    private final Map<String, String> identities = new HashMap<>();
    /** identity id → providers it was created with (empty for an unauthenticated identity). */
    private final Map<String, String> identityProviders = new HashMap<>();
    private final Map<String, Credentials> credentials = new HashMap<>();
    private final Map<String, S3Object> objects = new LinkedHashMap<>();

    AwsStandIn(StandInServer server) {
        this.server = server;
    }

    byte[] object(String bucket, String key) {
        S3Object o = objects.get(bucket + "/" + key);
        return o == null ? null : o.bytes.clone();
    }

    // ---------------------------------------------------------------- Cognito Identity

    StandInServer.Reply cognito(StandInServer.Request r) {
        String target = r.header("x-amz-target");
        JsonElement parsed = JsonParser.parseString(r.body.isEmpty() ? "{}" : r.body);
        if (!parsed.isJsonObject()) return awsError("SerializationException", "Body must be a JSON object");
        JsonObject body = parsed.getAsJsonObject();
        switch (target) {
            case "AWSCognitoIdentityService.GetId": {
                String pool = string(body, "IdentityPoolId");
                // Any non-empty pool id is accepted, even one that was never created, and no
                // identity pool exists to look up; Cognito itself answers
                // ResourceNotFoundException for an unknown pool.
                if (pool == null || pool.isEmpty()) return awsError("InvalidParameterException", "IdentityPoolId is required");
                String providers = providers(body);
                String identityId;
                if (providers.isEmpty()) {
                    identityId = newIdentityId(pool);
                } else {
                    // The login token is never checked with its provider, unlike Cognito, which
                    // validates it. Two logins naming the same provider and e-mail (or the same
                    // raw token) get the same identity id.
                    String key = pool + "|" + principals(body);
                    identityId = identities.computeIfAbsent(key, k -> newIdentityId(pool));
                }
                identityProviders.put(identityId, providers);
                JsonObject out = new JsonObject();
                out.addProperty("IdentityId", identityId);
                return server.replyJson(200, AMZ_JSON, out).header("x-amzn-RequestId", UUID.randomUUID().toString());
            }
            case "AWSCognitoIdentityService.GetCredentialsForIdentity": {
                String identityId = string(body, "IdentityId");
                if (identityId == null || !identityProviders.containsKey(identityId)) {
                    return awsError("ResourceNotFoundException", "Identity '" + identityId + "' not found.");
                }
                String needed = identityProviders.get(identityId);
                // Only the sorted provider names are compared with those the identity was made
                // with, not the tokens themselves, so any token under the right provider name gets
                // credentials.
                if (!needed.isEmpty() && !providers(body).equals(needed)) {
                    return awsError("NotAuthorizedException", "Invalid login token. Missing a required claim: " + needed);
                }
                byte[] id = new byte[8];
                random.nextBytes(id);
                String accessKey = "ASIA" + hex(id).toUpperCase(Locale.ROOT);
                long expiresAt = System.currentTimeMillis() / 1000 + SESSION_SECONDS;
                Credentials c = new Credentials(token(30), token(60), identityId, expiresAt);
                credentials.put(accessKey, c);
                JsonObject creds = new JsonObject();
                creds.addProperty("AccessKeyId", accessKey);
                creds.addProperty("SecretKey", c.secret);
                creds.addProperty("SessionToken", c.sessionToken);
                creds.addProperty("Expiration", expiresAt);
                JsonObject out = new JsonObject();
                out.addProperty("IdentityId", identityId);
                out.add("Credentials", creds);
                return server.replyJson(200, AMZ_JSON, out).header("x-amzn-RequestId", UUID.randomUUID().toString());
            }
            default:
                return awsError("UnknownOperationException", "Unknown operation " + target);
        }
    }

    private StandInServer.Reply awsError(String type, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("__type", type);
        out.addProperty("message", message);
        return server.replyJson(400, AMZ_JSON, out).header("x-amzn-ErrorType", type)
                .header("x-amzn-RequestId", UUID.randomUUID().toString());
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Sorted provider names of the Logins map, e.g. "accounts.google.com". */
    private static String providers(JsonObject body) {
        if (!body.has("Logins") || !body.get("Logins").isJsonObject()) return "";
        return String.join(",", logins(body).keySet());
    }

    private static TreeMap<String, JsonElement> logins(JsonObject body) {
        TreeMap<String, JsonElement> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("Logins").entrySet()) map.put(e.getKey(), e.getValue());
        return map;
    }

    /** Who the logins name: the e-mail a token carries, else the token itself. */
    private static String principals(JsonObject body) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : logins(body).entrySet()) {
            String token = e.getValue().getAsString();
            String email = StandInServer.tokenEmail(token);
            sb.append(e.getKey()).append('=').append(email != null ? email : token).append(';');
        }
        return sb.toString();
    }

    private String newIdentityId(String pool) {
        // A pool id without a region prefix gets eu-west-2 here, while Cognito rejects a pool id
        // that does not have the region:id form.
        String region = pool.contains(":") ? pool.substring(0, pool.indexOf(':')) : "eu-west-2";
        return region + ":" + UUID.randomUUID();
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- S3 (path style)

    StandInServer.Reply s3(StandInServer.Request r) {
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        int slash = path.indexOf('/');
        // A path with a bucket but no key answers NoSuchKey here; S3 would list the bucket's
        // objects for a GET.
        if (path.isEmpty() || slash <= 0 || slash == path.length() - 1) {
            return s3Error(404, "NoSuchKey", "No such resource", r.path);
        }
        String bucket = path.substring(0, slash);
        String key = path.substring(slash + 1);
        String denied = checkAuth(r);
        if (denied != null) return s3Error(403, denied.substring(0, denied.indexOf(':')), denied.substring(denied.indexOf(':') + 2), r.path);
        // Buckets are never created or checked, so any bucket name works; S3 answers NoSuchBucket
        // for a bucket that does not exist.
        String id = bucket + "/" + key;
        switch (r.method) {
            case "PUT": {
                // Any query string on a PUT, such as a multipart upload part, is refused with 501
                // here, though S3 supports these sub-resources.
                if (!r.query.isEmpty()) return s3Error(501, "NotImplemented", "Multipart and sub-resources are not supported", r.path);
                byte[] bytes = r.bytes;
                String sha = r.header("x-amz-content-sha256");
                String encoding = r.header("content-encoding");
                if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(sha) || (encoding != null && encoding.contains("aws-chunked"))) {
                    // Only the chunk framing is stripped; the chunk signatures are not checked as
                    // S3 checks them.
                    bytes = decodeChunked(bytes);
                    if (bytes == null) return s3Error(400, "IncompleteBody", "Malformed aws-chunked body", r.path);
                    String decoded = r.header("x-amz-decoded-content-length");
                    if (decoded != null && Long.parseLong(decoded) != bytes.length) {
                        return s3Error(400, "IncompleteBody", "Decoded length does not match", r.path);
                    }
                }
                String contentMd5 = r.header("content-md5");
                if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5(bytes)))) {
                    return s3Error(400, "BadDigest", "The Content-MD5 you specified did not match what we received.", r.path);
                }
                Map<String, String> headers = new LinkedHashMap<>();
                String contentType = r.header("content-type");
                headers.put("Content-Type", contentType == null ? "binary/octet-stream" : contentType);
                for (Map.Entry<String, String> h : r.headers.entrySet()) {
                    if (h.getKey().startsWith("x-amz-meta-") || h.getKey().equals("x-amz-server-side-encryption")) {
                        headers.put(h.getKey(), h.getValue());
                    }
                }
                headers.put("ETag", "\"" + hex(md5(bytes)) + "\"");
                objects.put(id, new S3Object(bytes, headers));
                StandInServer.Reply reply = new StandInServer.Reply(200, null, new byte[0]);
                reply.header("ETag", headers.get("ETag"));
                if (headers.containsKey("x-amz-server-side-encryption")) {
                    reply.header("x-amz-server-side-encryption", headers.get("x-amz-server-side-encryption"));
                }
                return reply.header("x-amz-request-id", UUID.randomUUID().toString());
            }
            case "GET":
            case "HEAD": {
                S3Object o = objects.get(id);
                if (o == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.", r.path);
                StandInServer.Reply reply = new StandInServer.Reply(200, o.headers.get("Content-Type"), o.bytes);
                for (Map.Entry<String, String> h : o.headers.entrySet()) {
                    if (!h.getKey().equals("Content-Type")) reply.header(h.getKey(), h.getValue());
                }
                return reply;
            }
            case "DELETE":
                objects.remove(id);
                return new StandInServer.Reply(204, null, new byte[0]);
            default:
                return s3Error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.", r.path);
        }
    }

    /** null when the request is signed with a live key issued by GetCredentialsForIdentity. */
    private String checkAuth(StandInServer.Request r) {
        String auth = r.header("authorization");
        if (auth == null || !auth.startsWith("AWS4-HMAC-SHA256 ")) return "AccessDenied: Anonymous access is not allowed";
        int at = auth.indexOf("Credential=");
        if (at < 0) return "AuthorizationHeaderMalformed: No Credential in the Authorization header";
        String scope = auth.substring(at + 11);
        // Only the access key, session token and expiry are checked; the SigV4 signature is never
        // recomputed, so a wrongly signed request passes where S3 would answer
        // SignatureDoesNotMatch.
        String accessKey = scope.substring(0, Math.max(0, scope.indexOf('/')));
        Credentials c = credentials.get(accessKey);
        if (c == null) return "InvalidAccessKeyId: The AWS Access Key Id you provided does not exist in our records.";
        if (!c.sessionToken.equals(r.header("x-amz-security-token"))) return "InvalidToken: The provided token is malformed or otherwise invalid.";
        if (System.currentTimeMillis() / 1000 > c.expiresAt) return "ExpiredToken: The provided token has expired.";
        return null;
    }

    private StandInServer.Reply s3Error(int status, String code, String message, String resource) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + escape(message) + "</Message><Resource>" + escape(resource) + "</Resource><RequestId>"
                + UUID.randomUUID() + "</RequestId></Error>";
        return new StandInServer.Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Strips the aws-chunked framing: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;...\r\n\r\n". */
    static byte[] decodeChunked(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < in.length && !(in[lineEnd] == '\r' && in[lineEnd + 1] == '\n')) lineEnd++;
            if (lineEnd + 1 >= in.length) return null;
            String header = new String(in, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size;
            try {
                size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            } catch (NumberFormatException e) {
                return null;
            }
            pos = lineEnd + 2;
            if (size == 0) return out.toByteArray();
            if (pos + size > in.length) return null;
            out.write(in, pos, size);
            pos += size + 2;
        }
        return null;
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
