"""Stand-in for the user server: keeps its data in memory and prints each SMS it would send."""
import json, random
from http.server import BaseHTTPRequestHandler, HTTPServer

users, codes, portraits = [], {}, {}


def sms():
	code = str(random.randint(100000, 999999))
	print(code, flush=True)
	return code


class Handler(BaseHTTPRequestHandler):
	def do_POST(self):
		status, body = self.answer(*(self.path + '/').split('/')[1:3])
		self.send_response(status)
		self.end_headers()
		self.wfile.write(body if type(body) is bytes else json.dumps(body).encode() if status < 300 else body.encode())

	do_GET = do_PUT = do_POST

	def answer(self, kind, key):
		if self.command == 'GET':
			user = next((u for u in users if u.get('cellphone') == key), None)
			if kind == 'portraits':
				return 200, portraits[key]
			if kind == 'cellphone':
				return (409, 'In use') if user else (200, 'Free')
			if not user:
				return 404, 'Unknown phone'
			user['userPwd'] = sms()
			return 200, 'Sent'
		body = self.rfile.read(int(self.headers['Content-Length']))
		if kind == 'users':
			portraits[key] = body
			return 200, {'name': key}
		data = json.loads(body)
		user = next((u for u in users if u['userName'] == data.get('userName')), None)
		if kind == 'code':
			codes[data['cellphone']] = sms()
		if kind == 'verify' and codes.get(data['cellphone']) != data['registerCode']:
			return 400, 'Wrong code'
		if kind == 'register':
			if user:
				return 409, 'Name taken'
			users.append(data)
			data['id'] = len(users)
		if kind == 'login':
			if not user or user['userPwd'] != data['userPwd']:
				return 401, 'Wrong password'
			data = {'user': user}
		if kind in ('user', 'cellphone'):
			data = users[data['id'] - 1] = users[data['id'] - 1] | data
		return 200, data


server = HTTPServer(('localhost', 8090), Handler)
print('Ready', flush=True)
server.serve_forever()
