#!/usr/bin/env python3
"""Stand-in for the user server: keeps users, codes and portraits in memory and prints each SMS it would send."""
import json, random, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

users, codes, portraits = [], {}, {}


def sms(phone):
    code = str(random.randint(100000, 999999))
    print('SMS', phone, code, flush=True)
    return code


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        self.send_response(status)
        self.end_headers()
        self.wfile.write(body.encode() if isinstance(body, str) else body if isinstance(body, bytes) else json.dumps(body).encode())

    def do_GET(self):
        kind, key = self.path.split('/')[1:]
        user = next((u for u in users if u.get('cellphone') == key), None)
        if kind == 'portraits':
            self.reply(200, portraits[key])
        elif kind == 'cellphone':
            self.reply(409 if user else 200, 'Cellphone in use' if user else 'Cellphone free')
        elif user:
            user['userPwd'] = sms(key)
            self.reply(200, 'New password sent')
        else:
            self.reply(404, 'Unknown cellphone')

    def do_POST(self):
        body, path = self.rfile.read(int(self.headers['Content-Length'])), self.path
        if path.startswith('/users/'):
            portraits[path[7:]] = body
            return self.reply(200, {'name': path[7:]})
        data = json.loads(body)
        phone, user = data.get('cellphone'), next((u for u in users if u['userName'] == data.get('userName')), None)
        if path == '/code':
            codes[phone] = sms(phone)
        elif path == '/verify' and codes.get(phone) != data['registerCode']:
            return self.reply(400, 'Wrong verification code')
        elif path == '/register' and user:
            return self.reply(409, 'User name taken')
        elif path == '/register':
            users.append(data)
            data['id'] = len(users)
        elif path == '/login':
            if not user or user['userPwd'] != data['userPwd']:
                return self.reply(401, 'Wrong user name or password')
            data = {'user': user}
        elif path != '/verify':
            user = users[data['id'] - 1]
            user.update(data)
            data = user
        self.reply(200, data)

    do_PUT = do_POST


server = ThreadingHTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler)
print('Listening on', server.server_address, flush=True)
server.serve_forever()
